/*
 * Describes the LNS subtraction function log2(1 - 2^x) over ranges given by the caller, both
 * treated as open.
 */
package taldanix.florent2d.hardfunctions;

public class LNSSub extends Function {

    public static double fs(double x) {
	// Gives negative infinity at x = 0 and NaN for x > 0, so inputs should stay negative.
	return   Function.log2(1 -  Math.pow(2, x)); 
    }

    public LNSSub(double xa, double xb, double ya, double yb){
	super();
	a = xa;
	b = xb;
	c = ya;
	d = yb;
	description="LNS subtraction function: ["+a+" "+b+ "[-> ["+c+" "+d+"[";
	openInputInterval   = true;
	openOutputInterval  = true;
    }

    public double val(double x){ return fs(x); }
}
