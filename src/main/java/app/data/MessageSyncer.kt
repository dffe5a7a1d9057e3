/*
 * Applies the generic save and delete operations to Agent records and adds nothing more.
 */
package app.data

import app.agent.Agent

interface MessageSyncer : CrudStore<Agent>
