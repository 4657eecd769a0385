// Stand-in for foundation's horizontal Arrangement (obfuscated name).
package unnamed;

public class cn {
}
