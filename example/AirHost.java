import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dataeye.flashair.DataEyeExtension;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: does the AIR runtime's part for the calls in the file -Dcalls names, one a
 * line, the function name then its tab-separated arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

	@Test
	public void run() throws Exception {
		// The extension makes the context the AIR runtime would; the functions below are looked up
		// in its function map by name.
		FREContext context = new DataEyeExtension().createContext(null);
		// DEInitConfigFunction takes context.getActivity() as its Context, so an activity must be
		// set before any call.
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		Map<String, FREFunction> functions = context.getFunctions();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// Tab only, so an argument may hold spaces; "onEvent\tlevel up" is one call with one
			// argument.
			String[] call = line.split("\t");
			// A line with the name alone gives an empty argument array.
			FREObject[] args = new FREObject[call.length - 1];
			for (int i = 1; i < call.length; i++) {
				args[i - 1] = argument(call[i]);
			}
			System.out.println(call[0] + " returned " + functions.get(call[0]).call(context, args));
		}
		Thread.sleep(2000); // as the app runs on, so that refreshes started above can end
		for (String event : context.statusEvents) {
			System.out.println("status event: " + event);
		}
	}

	/** A number as a Number, true or false as a Boolean, else a String. */
	private static FREObject argument(String text) throws Exception {
		// Checked in this order: "5" becomes an Integer, "5.5" a Double, "abc" a String.
		if (text.equals("true") || text.equals("false")) {
			return FREObject.newObject(Boolean.parseBoolean(text));
		}
		try {
			return FREObject.newObject(Integer.parseInt(text));
		} catch (NumberFormatException e) {
			try {
				return FREObject.newObject(Double.parseDouble(text));
			} catch (NumberFormatException notNumber) {
				return FREObject.newObject(text);
			}
		}
	}
}
