/*
 * A flat table of 437 public int constants, with no methods, state changes or logic, so each
 * name's value is its whole contract. Every field is static final with a literal initializer,
 * which makes it a constant variable. javac copies the number into each class that reads it, and
 * such a read does not trigger initialization of this class. Editing a value here therefore has no
 * effect on callers that are already compiled until they are recompiled as well. The fields come
 * in groups keyed by a letter: a bare name first, then numbered variants in ascending order.
 */
package Up;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry no per-object data because every field is static.
 */
public final class ViewIds {

    /**
     * The viewIdA group sets the pattern for viewIdA through viewIdZ: a bare name plus suffixes 0
     * to 6, eight fields in all. Here the values rise with the suffix, from 2131362195 for viewIdA
     * through 2131362443 and 2131363007 up to 2131365452 for viewIdA6. That gives ordering within
     * a group, but the steps between neighbours are uneven.
     */
    public final static int viewIdA = 2131362195;
    public final static int viewIdA0 = 2131362443;
    public final static int viewIdA1 = 2131363007;
    public final static int viewIdA2 = 2131363659;
    public final static int viewIdA3 = 2131363965;
    public final static int viewIdA4 = 2131364366;
    /**
     * In the suffix-5 column the values rise with each letter, from viewIdA5 2131365321 and
     * viewIdB5 2131365322 to viewIdC5 2131365327 and on to viewIdZ5 2131365388. Sorting these
     * fields by value therefore keeps this column in letter order, but the gaps of 1, 5 and so on
     * carry no fixed meaning.
     */
    public final static int viewIdA5 = 2131365321;
    public final static int viewIdA6 = 2131365452;
    /**
     * Values for neighbouring letters are close but not a fixed stride. viewIdA + 1 is 2131362196,
     * which is viewIdB, yet viewIdB + 1 is 2131362197, which matches no field, because viewIdC is
     * 2131362199. Read each value by its own name rather than computing it from another field.
     */
    public final static int viewIdB = 2131362196;
    public final static int viewIdB0 = 2131362524;
    public final static int viewIdB1 = 2131363008;
    public final static int viewIdB2 = 2131363660;
    public final static int viewIdB3 = 2131363966;
    public final static int viewIdB4 = 2131364367;
    public final static int viewIdB5 = 2131365322;
    public final static int viewIdB6 = 2131365454;
    public final static int viewIdC = 2131362199;
    public final static int viewIdC0 = 2131362545;
    public final static int viewIdC1 = 2131363187;
    public final static int viewIdC2 = 2131363661;
    public final static int viewIdC3 = 2131363967;
    public final static int viewIdC4 = 2131364369;
    public final static int viewIdC5 = 2131365327;
    public final static int viewIdC6 = 2131365534;
    /**
     * Because these are constant variables, they can be used as case labels in a switch. A switch
     * that lists two fields holding the same number fails to compile with a duplicate label, and
     * nothing in this class stops two fields from sharing a value, so a new or edited entry must
     * be checked against the others.
     */
    public final static int viewIdD = 2131362203;
    public final static int viewIdD0 = 2131362546;
    public final static int viewIdD1 = 2131363188;
    public final static int viewIdD2 = 2131363662;
    public final static int viewIdD3 = 2131363968;
    public final static int viewIdD4 = 2131364371;
    public final static int viewIdD5 = 2131365328;
    public final static int viewIdD6 = 2131365552;
    public final static int viewIdE = 2131362204;
    public final static int viewIdE0 = 2131362547;
    public final static int viewIdE1 = 2131363190;
    public final static int viewIdE2 = 2131363663;
    public final static int viewIdE3 = 2131363970;
    public final static int viewIdE4 = 2131364372;
    public final static int viewIdE5 = 2131365329;
    public final static int viewIdE6 = 2131365553;
    public final static int viewIdF = 2131362206;
    public final static int viewIdF0 = 2131362548;
    public final static int viewIdF1 = 2131363191;
    public final static int viewIdF2 = 2131363664;
    public final static int viewIdF3 = 2131363971;
    public final static int viewIdF4 = 2131364373;
    public final static int viewIdF5 = 2131365330;
    public final static int viewIdF6 = 2131365554;
    public final static int viewIdG = 2131362207;
    public final static int viewIdG0 = 2131362562;
    public final static int viewIdG1 = 2131363215;
    public final static int viewIdG2 = 2131363665;
    public final static int viewIdG3 = 2131363972;
    public final static int viewIdG4 = 2131364374;
    public final static int viewIdG5 = 2131365331;
    public final static int viewIdG6 = 2131365555;
    public final static int viewIdH = 2131362209;
    public final static int viewIdH0 = 2131362563;
    public final static int viewIdH1 = 2131363219;
    public final static int viewIdH2 = 2131363666;
    public final static int viewIdH3 = 2131363973;
    public final static int viewIdH4 = 2131364375;
    public final static int viewIdH5 = 2131365332;
    public final static int viewIdH6 = 2131365556;
    public final static int viewIdI = 2131362210;
    /**
     * The suffix-0 column jumps here: viewIdH0 is 2131362563 and viewIdI0 is 2131362618, a gap of
     * 55. The next steps, to viewIdJ0 2131362619 and viewIdK0 2131362620, are 1 each. Range checks
     * such as "between viewIdA0 and viewIdZ0" therefore cover numbers that no field holds.
     */
    public final static int viewIdI0 = 2131362618;
    public final static int viewIdI1 = 2131363264;
    public final static int viewIdI2 = 2131363702;
    public final static int viewIdI3 = 2131363974;
    public final static int viewIdI4 = 2131364376;
    public final static int viewIdI5 = 2131365337;
    public final static int viewIdI6 = 2131365557;
    public final static int viewIdJ = 2131362211;
    public final static int viewIdJ0 = 2131362619;
    public final static int viewIdJ1 = 2131363265;
    public final static int viewIdJ2 = 2131363703;
    public final static int viewIdJ3 = 2131363975;
    public final static int viewIdJ4 = 2131364377;
    public final static int viewIdJ5 = 2131365338;
    public final static int viewIdJ6 = 2131365558;
    public final static int viewIdK = 2131362212;
    public final static int viewIdK0 = 2131362620;
    public final static int viewIdK1 = 2131363266;
    public final static int viewIdK2 = 2131363706;
    public final static int viewIdK3 = 2131363976;
    public final static int viewIdK4 = 2131364378;
    public final static int viewIdK5 = 2131365339;
    public final static int viewIdK6 = 2131365559;
    public final static int viewIdL = 2131362213;
    public final static int viewIdL0 = 2131362622;
    public final static int viewIdL1 = 2131363267;
    public final static int viewIdL2 = 2131363707;
    public final static int viewIdL3 = 2131363977;
    public final static int viewIdL4 = 2131364379;
    public final static int viewIdL5 = 2131365340;
    public final static int viewIdL6 = 2131365560;
    public final static int viewIdM = 2131362214;
    public final static int viewIdM0 = 2131362625;
    public final static int viewIdM1 = 2131363268;
    /**
     * viewIdM2 is 2131363805, 98 above viewIdL2 at 2131363707 and 41 below viewIdN2 at 2131363846.
     * Even inside one suffix column the spacing varies widely, so positions cannot be derived from
     * a letter index.
     */
    public final static int viewIdM2 = 2131363805;
    public final static int viewIdM3 = 2131363979;
    public final static int viewIdM4 = 2131364380;
    public final static int viewIdM5 = 2131365341;
    public final static int viewIdM6 = 2131365561;
    public final static int viewIdN = 2131362249;
    public final static int viewIdN0 = 2131362626;
    public final static int viewIdN1 = 2131363269;
    public final static int viewIdN2 = 2131363846;
    public final static int viewIdN3 = 2131363980;
    public final static int viewIdN4 = 2131364381;
    public final static int viewIdN5 = 2131365345;
    public final static int viewIdN6 = 2131365562;
    public final static int viewIdO = 2131362251;
    public final static int viewIdO0 = 2131362627;
    public final static int viewIdO1 = 2131363270;
    public final static int viewIdO2 = 2131363912;
    public final static int viewIdO3 = 2131363981;
    public final static int viewIdO4 = 2131364383;
    public final static int viewIdO5 = 2131365346;
    public final static int viewIdO6 = 2131365563;
    public final static int viewIdP = 2131362252;
    public final static int viewIdP0 = 2131362765;
    public final static int viewIdP1 = 2131363271;
    public final static int viewIdP2 = 2131363921;
    public final static int viewIdP3 = 2131363982;
    public final static int viewIdP4 = 2131364388;
    public final static int viewIdP5 = 2131365347;
    public final static int viewIdP6 = 2131365564;
    public final static int viewIdQ = 2131362253;
    public final static int viewIdQ0 = 2131362766;
    public final static int viewIdQ1 = 2131363272;
    public final static int viewIdQ2 = 2131363923;
    public final static int viewIdQ3 = 2131363983;
    /**
     * viewIdQ4 is 2131364398: 10 above viewIdP4 (2131364388), 4 below viewIdR4 (2131364402) and 23
     * below viewIdS4 (2131364421). This is another uneven run inside one column.
     */
    public final static int viewIdQ4 = 2131364398;
    public final static int viewIdQ5 = 2131365348;
    public final static int viewIdQ6 = 2131365565;
    public final static int viewIdR = 2131362257;
    public final static int viewIdR0 = 2131362767;
    public final static int viewIdR1 = 2131363273;
    public final static int viewIdR2 = 2131363924;
    public final static int viewIdR3 = 2131363984;
    public final static int viewIdR4 = 2131364402;
    public final static int viewIdR5 = 2131365349;
    public final static int viewIdR6 = 2131365566;
    public final static int viewIdS = 2131362258;
    public final static int viewIdS0 = 2131362768;
    public final static int viewIdS1 = 2131363274;
    public final static int viewIdS2 = 2131363925;
    public final static int viewIdS3 = 2131363986;
    public final static int viewIdS4 = 2131364421;
    public final static int viewIdS5 = 2131365350;
    public final static int viewIdS6 = 2131365567;
    public final static int viewIdT = 2131362259;
    public final static int viewIdT0 = 2131362769;
    public final static int viewIdT1 = 2131363308;
    public final static int viewIdT2 = 2131363927;
    public final static int viewIdT3 = 2131364006;
    public final static int viewIdT4 = 2131364422;
    public final static int viewIdT5 = 2131365351;
    public final static int viewIdT6 = 2131365568;
    public final static int viewIdU = 2131362260;
    public final static int viewIdU0 = 2131362770;
    public final static int viewIdU1 = 2131363311;
    public final static int viewIdU2 = 2131363928;
    public final static int viewIdU3 = 2131364007;
    public final static int viewIdU4 = 2131364492;
    public final static int viewIdU5 = 2131365357;
    public final static int viewIdU6 = 2131365569;
    /**
     * These are plain int fields, not an enum, so the compiler accepts any of them wherever an int
     * is expected. Swapping viewIdV for viewIdV0 compiles without complaint, and only the value
     * reveals the mix-up.
     */
    public final static int viewIdV = 2131362261;
    public final static int viewIdV0 = 2131362771;
    public final static int viewIdV1 = 2131363312;
    public final static int viewIdV2 = 2131363929;
    public final static int viewIdV3 = 2131364008;
    public final static int viewIdV4 = 2131364493;
    public final static int viewIdV5 = 2131365358;
    public final static int viewIdV6 = 2131365570;
    public final static int viewIdW = 2131362262;
    public final static int viewIdW0 = 2131362772;
    public final static int viewIdW1 = 2131363321;
    public final static int viewIdW2 = 2131363930;
    public final static int viewIdW3 = 2131364009;
    public final static int viewIdW4 = 2131364499;
    public final static int viewIdW5 = 2131365360;
    public final static int viewIdW6 = 2131365571;
    public final static int viewIdX = 2131362263;
    public final static int viewIdX0 = 2131362773;
    public final static int viewIdX1 = 2131363322;
    public final static int viewIdX2 = 2131363931;
    public final static int viewIdX3 = 2131364010;
    public final static int viewIdX4 = 2131364509;
    public final static int viewIdX5 = 2131365368;
    public final static int viewIdX6 = 2131365572;
    public final static int viewIdY = 2131362264;
    public final static int viewIdY0 = 2131362774;
    public final static int viewIdY1 = 2131363323;
    public final static int viewIdY2 = 2131363932;
    public final static int viewIdY3 = 2131364011;
    public final static int viewIdY4 = 2131364510;
    public final static int viewIdY5 = 2131365373;
    public final static int viewIdY6 = 2131365573;
    /**
     * The viewIdZ group closes the viewIdA–viewIdZ series. viewIdZ6 at 2131365574 is followed in
     * value by viewIdSmallA7 at 2131365575, so the two series interleave numerically even though
     * they are declared in separate blocks.
     */
    public final static int viewIdZ = 2131362265;
    public final static int viewIdZ0 = 2131362775;
    public final static int viewIdZ1 = 2131363324;
    public final static int viewIdZ2 = 2131363933;
    public final static int viewIdZ3 = 2131364015;
    public final static int viewIdZ4 = 2131364511;
    public final static int viewIdZ5 = 2131365388;
    public final static int viewIdZ6 = 2131365574;
    /**
     * The viewIdSmall series gives viewIdSmallA through viewIdSmallU nine fields each: bare plus
     * suffixes 0 to 7. Their bare values form a run stepping by exactly 1, from 2131361810 here to
     * 2131361833 at viewIdSmallX. 2131361810 is also the smallest value in the class. The largest,
     * 2131365742, lies 3932 above it, so subtracting any two fields cannot overflow an int.
     */
    public final static int viewIdSmallA = 2131361810;
    public final static int viewIdSmallA0 = 2131362266;
    public final static int viewIdSmallA1 = 2131362890;
    public final static int viewIdSmallA2 = 2131363325;
    public final static int viewIdSmallA3 = 2131363935;
    public final static int viewIdSmallA4 = 2131364016;
    public final static int viewIdSmallA5 = 2131364515;
    public final static int viewIdSmallA6 = 2131365389;
    /**
     * Suffix 7 exists only in the viewIdSmallA to viewIdSmallU groups. Its values rise letter by
     * letter, from 2131365575 here to 2131365742 at viewIdSmallU7.
     */
    public final static int viewIdSmallA7 = 2131365575;
    public final static int viewIdSmallB = 2131361811;
    public final static int viewIdSmallB0 = 2131362267;
    public final static int viewIdSmallB1 = 2131362891;
    public final static int viewIdSmallB2 = 2131363326;
    public final static int viewIdSmallB3 = 2131363937;
    public final static int viewIdSmallB4 = 2131364040;
    public final static int viewIdSmallB5 = 2131364614;
    public final static int viewIdSmallB6 = 2131365390;
    public final static int viewIdSmallB7 = 2131365576;
    public final static int viewIdSmallC = 2131361812;
    public final static int viewIdSmallC0 = 2131362268;
    public final static int viewIdSmallC1 = 2131362892;
    public final static int viewIdSmallC2 = 2131363328;
    public final static int viewIdSmallC3 = 2131363938;
    public final static int viewIdSmallC4 = 2131364041;
    public final static int viewIdSmallC5 = 2131364616;
    public final static int viewIdSmallC6 = 2131365391;
    public final static int viewIdSmallC7 = 2131365577;
    public final static int viewIdSmallD = 2131361813;
    public final static int viewIdSmallD0 = 2131362270;
    public final static int viewIdSmallD1 = 2131362893;
    public final static int viewIdSmallD2 = 2131363344;
    public final static int viewIdSmallD3 = 2131363939;
    public final static int viewIdSmallD4 = 2131364042;
    public final static int viewIdSmallD5 = 2131364619;
    public final static int viewIdSmallD6 = 2131365403;
    public final static int viewIdSmallD7 = 2131365579;
    public final static int viewIdSmallE = 2131361814;
    public final static int viewIdSmallE0 = 2131362271;
    public final static int viewIdSmallE1 = 2131362894;
    public final static int viewIdSmallE2 = 2131363345;
    public final static int viewIdSmallE3 = 2131363941;
    public final static int viewIdSmallE4 = 2131364043;
    public final static int viewIdSmallE5 = 2131364636;
    public final static int viewIdSmallE6 = 2131365404;
    public final static int viewIdSmallE7 = 2131365581;
    public final static int viewIdSmallF = 2131361815;
    public final static int viewIdSmallF0 = 2131362272;
    public final static int viewIdSmallF1 = 2131362939;
    public final static int viewIdSmallF2 = 2131363351;
    public final static int viewIdSmallF3 = 2131363942;
    public final static int viewIdSmallF4 = 2131364044;
    public final static int viewIdSmallF5 = 2131364642;
    public final static int viewIdSmallF6 = 2131365405;
    public final static int viewIdSmallF7 = 2131365582;
    public final static int viewIdSmallG = 2131361816;
    public final static int viewIdSmallG0 = 2131362273;
    public final static int viewIdSmallG1 = 2131362961;
    public final static int viewIdSmallG2 = 2131363373;
    public final static int viewIdSmallG3 = 2131363943;
    public final static int viewIdSmallG4 = 2131364089;
    public final static int viewIdSmallG5 = 2131364758;
    public final static int viewIdSmallG6 = 2131365406;
    public final static int viewIdSmallG7 = 2131365583;
    public final static int viewIdSmallH = 2131361817;
    public final static int viewIdSmallH0 = 2131362274;
    public final static int viewIdSmallH1 = 2131362962;
    public final static int viewIdSmallH2 = 2131363374;
    public final static int viewIdSmallH3 = 2131363944;
    public final static int viewIdSmallH4 = 2131364090;
    /**
     * The suffix-5 column jumps here, from viewIdSmallG5 at 2131364758 to viewIdSmallH5 at
     * 2131365238, a gap of 480. From viewIdSmallH5 on, the column sits just below viewIdA5 at
     * 2131365321.
     */
    public final static int viewIdSmallH5 = 2131365238;
    public final static int viewIdSmallH6 = 2131365407;
    public final static int viewIdSmallH7 = 2131365592;
    public final static int viewIdSmallI = 2131361818;
    public final static int viewIdSmallI0 = 2131362292;
    public final static int viewIdSmallI1 = 2131362963;
    public final static int viewIdSmallI2 = 2131363375;
    public final static int viewIdSmallI3 = 2131363945;
    public final static int viewIdSmallI4 = 2131364161;
    public final static int viewIdSmallI5 = 2131365239;
    public final static int viewIdSmallI6 = 2131365408;
    public final static int viewIdSmallI7 = 2131365593;
    public final static int viewIdSmallJ = 2131361819;
    public final static int viewIdSmallJ0 = 2131362348;
    public final static int viewIdSmallJ1 = 2131362964;
    public final static int viewIdSmallJ2 = 2131363376;
    public final static int viewIdSmallJ3 = 2131363946;
    public final static int viewIdSmallJ4 = 2131364162;
    public final static int viewIdSmallJ5 = 2131365240;
    public final static int viewIdSmallJ6 = 2131365409;
    public final static int viewIdSmallJ7 = 2131365594;
    public final static int viewIdSmallK = 2131361820;
    public final static int viewIdSmallK0 = 2131362349;
    public final static int viewIdSmallK1 = 2131362965;
    public final static int viewIdSmallK2 = 2131363377;
    public final static int viewIdSmallK3 = 2131363947;
    public final static int viewIdSmallK4 = 2131364163;
    public final static int viewIdSmallK5 = 2131365302;
    public final static int viewIdSmallK6 = 2131365410;
    public final static int viewIdSmallK7 = 2131365597;
    public final static int viewIdSmallL = 2131361821;
    public final static int viewIdSmallL0 = 2131362350;
    public final static int viewIdSmallL1 = 2131362966;
    public final static int viewIdSmallL2 = 2131363378;
    public final static int viewIdSmallL3 = 2131363948;
    public final static int viewIdSmallL4 = 2131364164;
    public final static int viewIdSmallL5 = 2131365303;
    public final static int viewIdSmallL6 = 2131365412;
    public final static int viewIdSmallL7 = 2131365598;
    public final static int viewIdSmallM = 2131361822;
    public final static int viewIdSmallM0 = 2131362351;
    public final static int viewIdSmallM1 = 2131362967;
    public final static int viewIdSmallM2 = 2131363379;
    public final static int viewIdSmallM3 = 2131363949;
    public final static int viewIdSmallM4 = 2131364165;
    public final static int viewIdSmallM5 = 2131365304;
    public final static int viewIdSmallM6 = 2131365413;
    public final static int viewIdSmallM7 = 2131365627;
    public final static int viewIdSmallN = 2131361823;
    public final static int viewIdSmallN0 = 2131362354;
    public final static int viewIdSmallN1 = 2131362968;
    public final static int viewIdSmallN2 = 2131363380;
    public final static int viewIdSmallN3 = 2131363951;
    public final static int viewIdSmallN4 = 2131364166;
    public final static int viewIdSmallN5 = 2131365305;
    public final static int viewIdSmallN6 = 2131365418;
    public final static int viewIdSmallN7 = 2131365640;
    public final static int viewIdSmallO = 2131361824;
    public final static int viewIdSmallO0 = 2131362356;
    public final static int viewIdSmallO1 = 2131362969;
    public final static int viewIdSmallO2 = 2131363381;
    public final static int viewIdSmallO3 = 2131363952;
    public final static int viewIdSmallO4 = 2131364167;
    public final static int viewIdSmallO5 = 2131365306;
    public final static int viewIdSmallO6 = 2131365419;
    public final static int viewIdSmallO7 = 2131365641;
    public final static int viewIdSmallP = 2131361825;
    public final static int viewIdSmallP0 = 2131362357;
    public final static int viewIdSmallP1 = 2131362970;
    public final static int viewIdSmallP2 = 2131363382;
    public final static int viewIdSmallP3 = 2131363953;
    public final static int viewIdSmallP4 = 2131364168;
    public final static int viewIdSmallP5 = 2131365307;
    public final static int viewIdSmallP6 = 2131365420;
    public final static int viewIdSmallP7 = 2131365642;
    public final static int viewIdSmallQ = 2131361826;
    public final static int viewIdSmallQ0 = 2131362364;
    public final static int viewIdSmallQ1 = 2131362971;
    public final static int viewIdSmallQ2 = 2131363579;
    public final static int viewIdSmallQ3 = 2131363954;
    public final static int viewIdSmallQ4 = 2131364309;
    public final static int viewIdSmallQ5 = 2131365308;
    public final static int viewIdSmallQ6 = 2131365430;
    public final static int viewIdSmallQ7 = 2131365643;
    public final static int viewIdSmallR = 2131361827;
    public final static int viewIdSmallR0 = 2131362365;
    public final static int viewIdSmallR1 = 2131362972;
    public final static int viewIdSmallR2 = 2131363580;
    public final static int viewIdSmallR3 = 2131363955;
    public final static int viewIdSmallR4 = 2131364315;
    public final static int viewIdSmallR5 = 2131365309;
    public final static int viewIdSmallR6 = 2131365431;
    public final static int viewIdSmallR7 = 2131365644;
    public final static int viewIdSmallS = 2131361828;
    public final static int viewIdSmallS0 = 2131362367;
    public final static int viewIdSmallS1 = 2131362973;
    public final static int viewIdSmallS2 = 2131363582;
    public final static int viewIdSmallS3 = 2131363956;
    public final static int viewIdSmallS4 = 2131364316;
    public final static int viewIdSmallS5 = 2131365310;
    public final static int viewIdSmallS6 = 2131365444;
    public final static int viewIdSmallS7 = 2131365670;
    public final static int viewIdSmallT = 2131361829;
    public final static int viewIdSmallT0 = 2131362368;
    public final static int viewIdSmallT1 = 2131362974;
    public final static int viewIdSmallT2 = 2131363585;
    public final static int viewIdSmallT3 = 2131363957;
    public final static int viewIdSmallT4 = 2131364356;
    public final static int viewIdSmallT5 = 2131365311;
    public final static int viewIdSmallT6 = 2131365445;
    public final static int viewIdSmallT7 = 2131365741;
    public final static int viewIdSmallU = 2131361830;
    public final static int viewIdSmallU0 = 2131362369;
    public final static int viewIdSmallU1 = 2131362975;
    public final static int viewIdSmallU2 = 2131363631;
    public final static int viewIdSmallU3 = 2131363958;
    public final static int viewIdSmallU4 = 2131364359;
    public final static int viewIdSmallU5 = 2131365312;
    public final static int viewIdSmallU6 = 2131365446;
    /**
     * The largest value in the class, 2131365742, leaves 2147483647 − 2131365742 = 16117905 below
     * Integer.MAX_VALUE. Adding 16117906 to it wraps to −2147483648, so offsets added to these
     * fields must stay within that margin, or the sum must be formed as a long.
     */
    public final static int viewIdSmallU7 = 2131365742;
    /**
     * From viewIdSmallV through viewIdSmallZ the groups drop back to eight fields, bare plus 0 to
     * 6. No viewIdSmallV7 or later suffix-7 field exists, so the nine-field shape ends at
     * viewIdSmallU.
     */
    public final static int viewIdSmallV = 2131361831;
    public final static int viewIdSmallV0 = 2131362370;
    public final static int viewIdSmallV1 = 2131362976;
    public final static int viewIdSmallV2 = 2131363637;
    public final static int viewIdSmallV3 = 2131363959;
    public final static int viewIdSmallV4 = 2131364360;
    public final static int viewIdSmallV5 = 2131365313;
    public final static int viewIdSmallV6 = 2131365447;
    public final static int viewIdSmallW = 2131361832;
    public final static int viewIdSmallW0 = 2131362435;
    public final static int viewIdSmallW1 = 2131362985;
    public final static int viewIdSmallW2 = 2131363638;
    public final static int viewIdSmallW3 = 2131363960;
    public final static int viewIdSmallW4 = 2131364361;
    public final static int viewIdSmallW5 = 2131365314;
    public final static int viewIdSmallW6 = 2131365448;
    public final static int viewIdSmallX = 2131361833;
    public final static int viewIdSmallX0 = 2131362437;
    public final static int viewIdSmallX1 = 2131362986;
    public final static int viewIdSmallX2 = 2131363639;
    public final static int viewIdSmallX3 = 2131363961;
    public final static int viewIdSmallX4 = 2131364362;
    public final static int viewIdSmallX5 = 2131365315;
    public final static int viewIdSmallX6 = 2131365449;
    /**
     * viewIdSmallY breaks the consecutive bare run that ends at viewIdSmallX (2131361833).
     * viewIdSmallA + 24 is 2131361834, which matches no field, while viewIdSmallY is 2131362193,
     * just below viewIdA.
     */
    public final static int viewIdSmallY = 2131362193;
    public final static int viewIdSmallY0 = 2131362439;
    public final static int viewIdSmallY1 = 2131363005;
    public final static int viewIdSmallY2 = 2131363641;
    public final static int viewIdSmallY3 = 2131363962;
    public final static int viewIdSmallY4 = 2131364363;
    public final static int viewIdSmallY5 = 2131365318;
    public final static int viewIdSmallY6 = 2131365450;
    /**
     * viewIdSmallZ values sit just below the matching viewIdA ones: 2131362194 against 2131362195,
     * and 2131362442 for viewIdSmallZ0 against 2131362443 for viewIdA0. Yet viewIdSmallZ3
     * (2131363963) and viewIdA3 (2131363965) are two apart, and so are viewIdSmallZ4 and viewIdA4,
     * so adjacency cannot be assumed.
     */
    public final static int viewIdSmallZ = 2131362194;
    public final static int viewIdSmallZ0 = 2131362442;
    public final static int viewIdSmallZ1 = 2131363006;
    public final static int viewIdSmallZ2 = 2131363658;
    public final static int viewIdSmallZ3 = 2131363963;
    public final static int viewIdSmallZ4 = 2131364364;
    public final static int viewIdSmallZ5 = 2131365319;
    /**
     * This is the last field. viewIdSmallV6 through viewIdSmallZ6 hold 2131365447 to 2131365451 in
     * steps of 1, and viewIdA6 continues the run at 2131365452.
     */
    public final static int viewIdSmallZ6 = 2131365451;

}
