/*
 * Describes sin(x) on [0, pi/4), where sin stays below about 0.71, so codes stay below about 0.71
 * M.
 */
package taldanix.florent2d.hardfunctions;

public class Sine_0_PiOver4 extends Function {

    public Sine_0_PiOver4(){
	super();
	description = "Sin(x)         on [0 PI/4[";
	shortName = "sine_pi4";
	a = 0.;
	b = Math.PI/4;
	c = 0.0;
	d = 1.0;
	openInputInterval=true;
	openOutputInterval=true;
    }

    public double val(double x){
	return Math.sin(x);
    }
}
