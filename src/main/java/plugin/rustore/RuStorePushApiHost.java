/*
 * Host interface exposing the shared RuStorePushApi singleton as a constant.
 */
package plugin.rustore;

public interface RuStorePushApiHost {
    static final RuStorePushApi apiInstance = RuStorePushApi.instance;
}
