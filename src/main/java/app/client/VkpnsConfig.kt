/*
 * Holds the settings the app passes to the SDK and gives them value equality. equals compares the
 * eight constructor properties, and clientOptions and baseUrl, which are always null, take no
 * part. hashCode and toString also cover fields the class does not store, each with a fixed value.
 * Because those values never vary, two configs that are equal by equals always hash alike.
 */
package app.client

import android.app.Application
import app.identity.LoggerFactory
import app.identity.AppInfo
import app.identity.HostInfoProvider

class VkpnsConfig(
    @JvmField val application: Application,
    @JvmField val projectId: String,
    @JvmField val logger: LoggerFactory,
    val hostInfoProvider: HostInfoProvider?,
    val topicHostInfoProvider: HostInfoProvider?,
    val default: AppInfo,
    val providers: List<Any>,
    val sdkType: String,
) {
    /** Client options and the API's base URL, which the app never sets: the SDK's defaults apply. */
    @JvmField val clientOptions: app.identity.ClientOptions? = null
    val baseUrl: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkpnsConfig) return false
        // A null host info provider equals only another null here, and the null-safe == keeps this
        // from throwing.
        return application == other.application &&
            projectId == other.projectId &&
            logger == other.logger &&
            hostInfoProvider == other.hostInfoProvider &&
            topicHostInfoProvider == other.topicHostInfoProvider &&
            default == other.default &&
            providers == other.providers &&
            sdkType == other.sdkType
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier hash with a fixed slot order. The constant slots still shift the
        // result, so removing or reordering them changes every hash. For example, a running value
        // of 5 becomes 155 at the clientIdCallback slot.
        var result = application.hashCode()
        result = result * 31 + projectId.hashCode()
        // clientIdCallback is always null
        result = result * 31
        result = result * 31 + logger.hashCode()
        // additionalAuthProviders and additionalPushProviders are always empty
        result = result * 31 + emptyList<Any>().hashCode()
        result = result * 31 + emptyList<Any>().hashCode()
        // A null provider contributes 0, which is consistent with equals treating two nulls as
        // equal.
        result = result * 31 + (hostInfoProvider?.hashCode() ?: 0)
        result = result * 31 + (topicHostInfoProvider?.hashCode() ?: 0)
        result = result * 31 + default.hashCode()
        result = result * 31 + providers.hashCode()
        // testModeEnabled is always false
        result = result * 31
        result = result * 31 + sdkType.hashCode()
        return result
    }

    /**
     * The output lists twelve fields, although only eight are stored. The other four always print
     * as null, empty lists or false.
     */
    override fun toString(): String =
        "VkpnsConfig(application=$application, projectId=$projectId, clientIdCallback=null, logger=$logger, " +
            "additionalAuthProviders=${emptyList<Any>()}, additionalPushProviders=${emptyList<Any>()}, " +
            "hostInfoProvider=$hostInfoProvider, topicHostInfoProvider=$topicHostInfoProvider, default=$default, " +
            "providers=$providers, testModeEnabled=false, sdkType=$sdkType)"
}
