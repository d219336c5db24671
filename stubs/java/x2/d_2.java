// Stand-in for a Material internal (CutCornerTreatment) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

public class d_2 extends a5.d_2 {
}
