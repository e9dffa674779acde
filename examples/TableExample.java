import taldanix.florent2d.hardfunctions.Function;
import taldanix.florent2d.hardfunctions.FunctionSet;
import taldanix.florent2d.hardfunctions.SimpleTable;

/**
 * Tabulates function INDEX of the FunctionSet with INPUTBITS in and OUTPUTBITS out:
 * the table on stdout, the two max-error lines on stderr.
 */
public class TableExample {

    public static void main(String[] args) throws Exception {
	Function f = new FunctionSet().get(Integer.parseInt(args[0]));
	// The leading 0 keeps exhaustiveCheck to its two stderr lines; a 1 would also print one line
	// per input.
	SimpleTable table = new SimpleTable(0, f, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
	table.debug();
	table.exhaustiveCheck();
    }
}
