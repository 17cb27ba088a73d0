/*
 * Build constants read across the app: core file name, SDK app id, archive key and store link
 * prefix.
 */
package unnamed;

public final class AppConfig {

    // The libretro core's file name in App.nativeLibDir().
    public static final String coreName = "libretro_core.so";
    /**
     * Given to Adivery.configure in App.onCreate; AdsTest compares the SDK's app id with it.
     */
    public static final String adiveryAppId = "5f2a3c1e-7b4d-4e9a-9c61-2d8f0b7e4a13";
    // The key of the bundled archives, for CipherConfig.algorithm.
    public static final byte[] key = {43, -46, -26, 36, 2, 98, 117, 8, -125, -99, 81, -109, 19, 91, -36, 108};
    // The store page prefix; a package id follows it.
    public static final String shareUrl = "market://details?id=";
}
