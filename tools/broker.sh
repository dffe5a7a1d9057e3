#!/usr/bin/env bash
# Starts the deltas broker (Debian's rabbitmq-server) on 127.0.0.1:5672, guest/guest, vhost /, unless it answers already.
PATH="$PATH:/usr/sbin"
(exec 3<>/dev/tcp/127.0.0.1/5672) 2>/dev/null && exit 0
RABBITMQ_NODE_IP_ADDRESS=127.0.0.1 ERL_EPMD_ADDRESS=127.0.0.1 \
  RABBITMQ_SERVER_ADDITIONAL_ERL_ARGS="-kernel inet_dist_use_interface {127,0,0,1}" rabbitmq-server -detached
for _ in $(seq 120); do
  (exec 3<>/dev/tcp/127.0.0.1/5672) 2>/dev/null && exit 0
  sleep 1
done
echo "broker: nothing answers on 127.0.0.1:5672 (see /var/log/rabbitmq)" >&2
exit 1
