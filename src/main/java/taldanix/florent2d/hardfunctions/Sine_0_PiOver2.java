/*
 * Describes sin(x) on [0, pi/2); the closed output scales codes by (M-1)/M, so sin's maximum 1
 * becomes code M-1.
 */
package taldanix.florent2d.hardfunctions;

public class Sine_0_PiOver2 extends Function {

    public Sine_0_PiOver2(){
	super();
	description = "Sin(x)         on [0 PI/2[";
	a = 0.0;
	b = Math.PI/2;
	c = 0.0;
	d = 1.0;
	openInputInterval=true;
	openOutputInterval=false;
    }

    public double val(double x){
	return Math.sin(x);
    }
}
