// Stand-in for a Material internal (RoundedCornerTreatment) named by the library copy in src/main/java/cardview; only the members that copy uses.
package x2;

public class i_2 extends a5.d_2 {
}
