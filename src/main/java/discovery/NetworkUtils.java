/*
 * Classifies a TV by case-insensitive substring checks on its SERVER text.
 */
package discovery;

import java.util.Locale;

/** Tells TV platforms apart by the SERVER line of their search answer. */
public class NetworkUtils {
    public enum TvType { WEBOS, NETCAST, UNKNOWN }

    public static TvType resolveType(String modelInfo) {
        // null becomes empty and yields UNKNOWN; webOS is checked first, so text naming both
        // platforms counts as WEBOS.
        String info = modelInfo == null ? "" : modelInfo.toLowerCase(Locale.ROOT);
        if (info.contains("webos")) return TvType.WEBOS;
        if (info.contains("netcast")) return TvType.NETCAST;
        return TvType.UNKNOWN;
    }

    /** Only webOS TVs speak the remote protocol MD_mainActLG uses. */
    public static boolean isSupported(TvType type) {
        return type == TvType.WEBOS;
    }
}
