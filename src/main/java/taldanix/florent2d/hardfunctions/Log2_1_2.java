/*
 * Describes log2(x) on [1,2); closed bounds map the last entry to x=2, output 1.
 */
package taldanix.florent2d.hardfunctions;

class Log2_1_2 extends Function {
    Log2_1_2(){
	super();
	description = "log2(x)        on [1,2[";
	a = 1.0;
	b = 2.0;
	c = 0.0;
	d = 1.0;
    }

    public double val(double x){ 
	return Math.log(x)/Math.log(2.0);
    }
}
