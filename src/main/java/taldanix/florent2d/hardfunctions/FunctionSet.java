package taldanix.florent2d.hardfunctions;

import java.io.Serializable;

/** Object containing all the functions available */ 
public class FunctionSet implements Serializable{

    // An array of available Function. Implementations might use it to get parameters.
    private Function [] list;

    // Constructor: Initializes the array                                    
    public FunctionSet () {
	
	// Index order matters: get(i) and getDescriptions()[i] name the same function.
	list=new Function[8];
	
	list[0] = new NullFunction();    	// Tabulates y=0
	list[1] = new Sine_0_PiOver2();     	// y=sin(x)
	list[2] = new Sine_0_PiOver4();     	// y=sin(x)
	list[3] = new Inverse_1_2();         	// y=1/x-1/2 on [1,2)
	list[4] = new Sqrt_1_4();           	// y=sqrt(x)-1 on [1,4)
        list[5] = new InvSqrt_1_4();              	// y=1/sqrt(x)-1/2 on [1,4)
	list[6] = new Log2_1_2();              	// y=log2(x)  on [1 2)
	list[7] = new Exp2_0_1();              	// y=exp2(x)-1   on [0 1)	

    }


    public String[] getDescriptions(){
	// One description per entry, in list order.
	String[] a = new String[list.length];
	for (int i=0; i<list.length; i++) 
	    a[i] = list[i].description;
	return a;
    }
    public Function get(int i){
	// No bounds check: an index outside 0..7 throws ArrayIndexOutOfBoundsException.
	return list[i];
    }
}
