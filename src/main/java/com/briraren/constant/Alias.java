/*
 * Holds one static lookup table from numeric ids to host alias strings. The table is filled once,
 * when the class is first initialized, and callers then read it with direct get calls on the
 * shared field. No method wraps it, so each caller handles a missing key itself: get returns null
 * for any id without an entry. The table is mutable and shared by the whole JVM, so a put or
 * remove anywhere changes what every later reader sees.
 */
package com.briraren.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no constructor or methods of its own and only holds the static field; the JVM runs the field
 * initializer the first time the class is used.
 */
public class Alias {

    // Merchant id to the host alias of its storefront
    public static Map<Long, String> map = new HashMap<Long, String>() {{
        // The double-brace initializer creates an anonymous HashMap subclass, and its instance
        // block runs these puts before the map is assigned to the field. Each key needs the L
        // suffix because an int literal cannot box to Long, so put(680, ...) would not compile.
        // Lookups must also pass a Long: get with the Integer 680 finds nothing, because an
        // Integer never equals a Long. Being a HashMap, the table iterates in hash order, not in
        // the order of these lines.
        put(680L, "venue1.example");
        put(898L, "venue2.example");
        put(1020L, "venue3.example");
        put(1911L, "venue4.example");
        put(1956L, "venue5.example");
        put(1597L, "venue6.example");
        put(2100L, "venue7.example");
        put(2121L, "venue8.example");
        put(303L, "venue9.example");
        // Keys have no fixed width or range: 3L sits beside four- and five-digit ids, and each
        // long key is matched by its value alone.
        put(3L, "venue10.example");
        put(2133L, "venue11.example");
        put(2081L, "venue12.example");
        put(335L, "venue13.example");
        put(2038L, "venue14.example");
        put(2115L, "venue15.example");
        put(1585L, "venue16.example");
        put(344L, "venue17.example");
        put(2232L, "venue18.example");
        put(2004L, "venue19.example");
        put(2074L, "venue20.example");
        put(2057L, "venue21.example");
        put(1621L, "venue22.example");
        put(2220L, "venue23.example");
        put(2260L, "venue24.example");
        put(2261L, "venue25.example");
        put(976L, "venue26.example");
        put(2091L, "venue27.example");
        put(2131L, "venue28.example");
        put(2292L, "venue29.example");
        put(2016L, "venue30.example");
        put(2097L, "venue31.example");
        put(2218L, "venue32.example");
        put(2391L, "venue33.example");
        put(2230L, "venue34.example");
        put(2388L, "venue35.example");
        put(2456L, "venue36.example");
        put(2429L, "venue37.example");
        put(2136L, "venue38.example");
        put(1398L, "venue39.example");
        put(6L, "venue40.example");

        // Blank lines between groups of puts only separate the source; every put adds to the same
        // single map.
        put(2587L, "venue41.example");
        put(1973L, "venue42.example");
        put(2377L, "venue43.example");
        put(2229L, "venue44.example");
        put(2561L, "venue45.example");
        put(2460L, "venue46.example");
        put(2374L, "venue47.example");
        put(2674L, "venue48.example");
        put(2900L, "venue49.example");
        put(2283L, "venue50.example");
        put(2782L, "venue51.example");
        put(2904L, "venue52.example");
        put(3655L, "venue53.example");
        put(1834L, "venue54.example");
        put(3237L, "venue55.example");
        put(2365L, "venue56.example");
        put(3314L, "venue57.example");
        put(3398L, "venue58.example");
        put(2428L, "venue59.example");
        put(5147L, "venue60.example");
        put(3316L, "venue61.example");
        put(3317L, "venue62.example");
        put(3577L, "venue63.example");
        put(3601L, "venue64.example");
        put(3249L, "venue65.example");
        // 3763L maps to venue66.example, and a later put for 5685L maps to the same alias, so the
        // table is not one-to-one and a reverse search by alias can match more than one id.
        put(3763L, "venue66.example");
        put(3962L, "venue67.example");
        put(3803L, "venue68.example");
        put(2678L, "venue69.example");
        put(3335L, "venue70.example");
        put(3868L, "venue71.example");
        put(4182L, "venue72.example");
        put(4181L, "venue73.example");
        put(4150L, "venue74.example");
        put(4554L, "venue75.example");
        put(3817L, "venue76.example");
        put(3972L, "venue77.example");
        put(4230L, "venue78.example");
        put(4153L, "venue79.example");
        put(1555L, "venue80.example");
        put(3784L, "venue81.example");
        put(4761L, "venue82.example");
        put(2988L, "venue83.example");
        put(6605L, "venue84.example");
        put(4572L, "venue85.example");
        // The order of ids here does not matter: 12501L sits among smaller ids, and a HashMap
        // keeps no ordering by key.
        put(12501L, "venue86.example");
        put(5300L, "venue87.example");
        put(2684L, "venue88.example");
        put(2863L, "venue89.example");
        put(2901L, "venue90.example");
        put(3643L, "venue91.example");
        put(5444L, "venue92.example");
        put(3420L, "venue93.example");
        put(3271L, "venue94.example");
        put(3296L, "venue95.example");
        put(4295L, "venue96.example");
        put(5656L, "venue97.example");
        put(1648L, "venue98.example");
        put(4339L, "venue99.example");
        put(5372L, "venue100.example");
        put(5390L, "venue101.example");
        put(5576L, "venue102.example");
        put(4592L, "venue103.example");
        put(5674L, "venue104.example");
        put(5692L, "venue105.example");
        put(5761L, "venue106.example");
        put(5762L, "venue107.example");
        put(5763L, "venue108.example");
        put(5627L, "venue109.example");
        put(5747L, "venue110.example");
        put(5787L, "venue111.example");
        put(5788L, "venue112.example");
        put(5789L, "venue113.example");
        put(5713L, "venue114.example");
        put(4175L, "venue115.example");
        put(5780L, "venue116.example");
        put(5698L, "venue117.example");
        put(5830L, "venue118.example");
        put(2625L, "venue119.example");
        put(5835L, "venue120.example");
        put(5675L, "venue121.example");
        put(5869L, "venue122.example");
        put(5723L, "venue123.example");
        put(5843L, "venue124.example");

        put(5530L, "venue125.example");
        put(5533L, "venue126.example");
        // 5528L comes after 5533L in the source, and since a HashMap keeps no insertion order,
        // where a put appears has no effect on lookups.
        put(5528L, "venue127.example");

        put(5926L, "venue128.example");
        put(5940L, "venue129.example");
        put(5961L, "venue130.example");
        put(5962L, "venue131.example");
        put(5767L, "venue132.example");
        put(5994L, "venue133.example");
        put(5927L, "venue134.example");
        put(5996L, "venue135.example");
        put(5983L, "venue136.example");
        put(5892L, "venue137.example");
        put(6042L, "venue138.example");
        put(5828L, "venue139.example");
        put(6046L, "venue140.example");
        put(6064L, "venue141.example");
        put(6036L, "venue142.example");
        put(5833L, "venue143.example");
        put(5946L, "venue144.example");
        // Shares its alias with 3763L above, so get(5685L) and get(3763L) both return
        // venue66.example.
        put(5685L, "venue66.example");
        put(6081L, "venue145.example");
        put(6094L, "venue146.example");
        put(6083L, "venue147.example");
        put(6027L, "venue148.example");
        put(6110L, "venue149.example");
        put(6111L, "venue150.example");

        put(5607L, "venue151.example");
        put(6059L, "venue152.example");

        put(2425L, "venue153.example");
        put(6117L, "venue154.example");

        put(3266L, "venue155.example");

        put(5774L, "venue156.example");
        put(6141L, "venue157.example");
        put(6168L, "venue158.example");
        put(6195L, "venue159.example");
        put(5790L, "venue160.example");
        put(6246L, "venue161.example");
        put(3106L, "venue162.example");

        // Puts run top to bottom, so if the same id were put twice, the later value would replace
        // the earlier one and the map size would not grow.
        put(6281L, "venue164.example");
        put(6315L, "venue163.example");

        put(6329L, "venue165.example");

        put(6317L, "venue166.example");
        // Alias strings are stored exactly as written; nothing in the initializer checks their
        // form or their numbering.
        put(6333L, "venue171.example");
        put(6334L, "venue168.example");
        put(6349L, "venue167.example");
        put(6350L, "venue170.example");
        put(6286L, "venue169.example");

        put(6365L, "venue172.example");

        put(6388L, "venue173.example");
        put(7329L, "venue174.example");

        put(6359L, "venue175.example");

        put(6188L, "venue176.example");
        put(5130L, "venue177.example");

        put(4865L, "venue178.example");
        put(2044L, "venue179.example");

        put(6412L, "venue180.example");

        put(6162L, "venue181.example");
        put(6161L, "venue182.example");

        put(6270L, "venue183.example");
        put(6171L, "venue184.example");
        put(6498L, "venue185.example");
        put(3638L, "venue186.example");
        put(6413L, "venue187.example");

        put(6300L, "venue188.example");
        put(6526L, "venue189.example");

        put(6799L, "venue190.example");
        put(6433L, "venue191.example");
        put(6434L, "venue192.example");
        put(6603L, "venue193.example");
        put(7553L, "venue194.example");
        put(9215L, "venue195.example");

        put(6540L, "venue196.example");

        put(6564L, "venue197.example");

        put(6601L, "venue198.example");
        put(6604L, "venue199.example");

        put(6393L, "venue200.example");
        put(6664L, "venue201.example");

        put(2920L, "venue202.example");

        put(6669L, "venue203.example");

        put(6624L, "venue204.example");
        put(6644L, "venue205.example");

        // Every entry is added during class initialization. If this block threw, the class would
        // fail to initialize and any later use of it would raise NoClassDefFoundError.
        put(4683L, "venue206.example");
        put(4739L, "venue207.example");
        put(5494L, "venue208.example");
        put(4927L, "venue209.example");
        put(5493L, "venue210.example");
        put(5497L, "venue211.example");
        put(5496L, "venue212.example");
        put(5490L, "venue213.example");
        put(5486L, "venue214.example");
        put(5488L, "venue215.example");
        put(4845L, "venue216.example");
        put(5491L, "venue217.example");
        put(5487L, "venue218.example");
        put(5492L, "venue219.example");

        put(6728L, "venue220.example");
        put(6841L, "venue221.example");
        put(3101L, "venue222.example");
        put(6959L, "venue223.example");
        put(6647L, "venue224.example");
        put(7014L, "venue225.example");
        put(6914L, "venue226.example");
        put(7109L, "venue227.example");
        put(6642L, "venue228.example");
        put(6944L, "venue229.example");
        put(7114L, "venue230.example");
        put(7195L, "venue231.example");
        put(6844L, "venue232.example");
        put(6446L, "venue233.example");
        put(6854L, "venue234.example");

        put(2389L, "venue235.example");
        put(7171L, "venue236.example");
        put(7259L, "venue237.example");
        put(7403L, "venue238.example");
        put(7244L, "venue239.example");
        put(7410L, "venue240.example");
        put(7215L, "venue241.example");
        put(7472L, "venue242.example");
        put(7454L, "venue243.example");
        // 14090L is the largest id in the table, which shows that keys are not capped near the
        // others: any long value is a valid key.
        put(14090L, "venue244.example");
        put(7731L, "venue245.example");

    }};
}
