/*
 * Describes the LNS addition function log2(1 + 2^x) over input and output ranges given by the
 * caller.
 */
package taldanix.florent2d.hardfunctions;

public class LNSAdd extends Function {

    public static double fa(double x) {
	return   Function.log2(1 +  Math.pow(2, x)); 
    }

    /**
     * ya and yb should bound fa over [xa,xb]; otherwise SimpleTable codes fall outside the output
     * range and are reported.
     */
    public LNSAdd(double xa, double xb, double ya, double yb){
	super();
	a = xa;
	b = xb;

	c = ya;
	d = yb;

	description="LNS addition function: ["+a+" "+b+ "] -> ["+c+" "+d+"]";
    }

    public double val(double x){ return fa(x); }
}
