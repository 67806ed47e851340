/*
 * Passes each message to every wrapped printer in the order given; an empty list prints nothing.
 */
package app.log3;

public class CompositeLogPrinter implements LogPrinter {
	private LogPrinter[] printers;

	public CompositeLogPrinter(LogPrinter... printers) {
		this.printers = printers;
	}

	@Override
	public void println(int priority, String tag, String msg) {
		for (LogPrinter printer:printers) {
			printer.println(priority, tag, msg);
		}
	}
}
