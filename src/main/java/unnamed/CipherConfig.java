/*
 * Holds the JCA algorithm name that is paired with AppConfig.key.
 */
package unnamed;

public final class CipherConfig {

    public static final String algorithm = "AES";
}
