package unnamed;

/** The app's JSON format as a codec. */
public final class JsonDefaults {
    public static final JsonCodec JSON = new JsonCodec(DefaultJson.getDefaultJson());

    private JsonDefaults() {}
}
