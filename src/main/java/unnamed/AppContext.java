package unnamed;

import com.rendavan.hospital.libcommon.utils.Utils;

/**
 * The app's older name for {@link Utils}: the same static members, kept because its callers
 * still use this name.
 */
public class AppContext extends Utils {
}
