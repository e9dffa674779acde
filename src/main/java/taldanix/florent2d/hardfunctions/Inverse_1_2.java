/*
 * Describes 1/x - 1/2 on [1,2), with outputs in [0, 0.5].
 */
package taldanix.florent2d.hardfunctions;

class Inverse_1_2 extends Function {
    Inverse_1_2(){
	super();
	description = "1/x-1/2        on [1,2[";
	shortName   = "Inv";
	a = 1.0;
	b = 2.0;
	c = 0.0;
	d = 0.5;
	// With closed bounds the last entry maps exactly to x=2, giving output 0.
	openInputInterval   = false;
	openOutputInterval  = false;
    }

    public double val(double x){ 
   	return 1.0/x-0.5;
    }
}
