/*
 * Builder whose role is fixed by kind. Kind 1, made from a name, keeps a chain of nodes behind a
 * head node and prints as name{v1, v2}. Every other kind except 2 holds two hash maps keyed by
 * type, with DEFAULT_STRATEGY as current, and bind records one encoder per type. Kind 2 leaves
 * every field null.
 */
package app.core;

import app.encoding.BindingBuilderApi;
import app.schema.ObjectEncoder;
import app.util.Node;
import java.util.Arrays;
import java.util.HashMap;

public final class BindingBuilder implements BindingBuilderApi {
    public static final DefaultStrategy DEFAULT_STRATEGY;
    public final int kind;
    public Object bindings, links, current;

    static {
        DEFAULT_STRATEGY = new DefaultStrategy(1);
    }

    public BindingBuilder(final String name) {
        this.kind = 0x1;
        // The head node's own value is never printed; toString starts from its next node.
        this.links = new Node(5);
        this.current = this.links;
        this.bindings = name;
    }

    public BindingBuilder(final int numBindings) {
        this.kind = numBindings;
        switch (this.kind) {
            case 2: {
                break;
            }
            default: {
                this.bindings = new HashMap();
                this.links = new HashMap();
                this.current = DEFAULT_STRATEGY;
                break;
            }
        }
    }

    /**
     * Binding a type also drops it from links, so a type sits in only one of the two maps.
     */
    @Override
    public BindingBuilderApi bind(Class type, ObjectEncoder encoder) {
        ((HashMap) this.bindings).put(type, encoder);
        ((HashMap) this.links).remove(type);
        return this;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder builder = new StringBuilder(0x20);
                builder.append(((String) this.bindings));
                builder.append('{');
                Node node = (Node) ((Node) this.links).next;
                String separator = "";
                while (node != null) {
                    Object value = node.value;
                    builder.append(separator);
                    if(value == null || !value.getClass().isArray()) {
                        builder.append(value);
                    } else {
                        // Wrapping the value in a one-element array lets deepToString render
                        // nested arrays, and cutting the outer brackets turns int[]{1, 2} from
                        // [[1, 2]] into [1, 2].
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    }
                    node = (Node) node.next;
                    separator = ", ";
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
