// Stand-in for ML Kit's copy of firebase-encoders' FieldDescriptor.Builder: the field's name.
package fields;

public final class ChannelArgs {
    public final String name;

    public ChannelArgs(String name) {
        this.name = name;
    }
}
