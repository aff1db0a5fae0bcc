/*
 * Builds each SDK component from one switch: a ComponentFactory instance carries an index, and
 * invoke() dispatches on it to construct that component anew on each call. Most branches read
 * ConfigModule.config and take the application context from it. They then pull collaborators from
 * ServiceLocator, ServiceKeyHolder, DataStores and PersistenceComponent. When config is null, a
 * branch logs NOT_INITIALIZED through Logger.error and yields null instead of throwing; the
 * sync-service branch differs and goes through requireConfig. The companion holds one instance per
 * index, created when the companion is initialised, plus a second set of names bound to the same
 * instances.
 */
package app.sdkconfig

import androidx.lifecycle.x0_2
import app.api.Producer
import app.arrays.ArrayLookup
import app.cache.Holder
import app.client.PushClient
import app.concurrent.TaskQueue
import app.context.ContextProvider
import app.credentials.CredentialsStore
import app.data.Repository
import app.defaults.DefaultHostInfo
import app.delivery.MessageDispatcher
import app.device.DeviceInfoFactory
import app.environment.AppEnvironment
import app.environment.CrashReporter
import app.environment.InstalledAppsChecker
import app.environment.SharedSettingsStore
import app.environment.TracerReportFunction
import app.external.ExternalAppsConfig
import app.fallback.DefaultBaseUrl
import logging.DefaultLoggerFactory
import analytics.ClientAnalyticsSender
import app.network.HttpClient
import app.network.RequestHeaders
import app.network.ResponseParser
import app.node.Node
import app.packages.PackageInspector
import app.persistence.PersistenceComponent
import app.push.PushServiceInitializer
import app.registration.RegistrationApi
import app.request.RequestContext
import app.sdk.SdkTypeInfo
import app.service.AppInfoSource
import app.service.AppVerifier
import app.service.ClientIdRepository
import app.service.LogBuffer
import app.service.RegistrationManager
import app.service.RegistrationService
import app.service.SdkInfoRepository
import app.service.SyncService
import app.service.TokenRepository
import app.service.TopicRepository
import app.session.SessionRepository
import app.source.ValueSource
import app.storage.SessionStorage
import app.store.EmptyHandler
import app.sync.SyncTrigger
import app.system.SystemServices
import app.tasks.Action
import app.token.SyncEngine
import app.token.TokenStorage
import app.token.TopicStorage
import app.tracking.ClientIdTracker
import app.ttl.TokenTtlProvider
import app.util.Selector
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import ru.ok.tracer.lite.TracerLite
import ru.ok.tracer.lite.crash.report.TracerCrashReportLite

/**
 * Builds the SDK components; [index] selects which one.
 * Components that need the config yield null when [ConfigModule] has not been initialised.
 */
class ComponentFactory(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Producer<Any?> {

    /**
     * Dispatches on index and returns the built component as Any?, so callers must cast it.
     * Branches that build deep dependency chains use return, which leaves invoke directly; their
     * trailing error lines run only when a config read was null. Indices 0 to 28 each have a
     * branch, and any other index, including 29, falls to else.
     */
    override fun invoke(): Any? {
        return when (index) {
            // Index 0 does no ConfigModule check of its own. It yields a PushClient whenever its
            // ServiceLocator and LoggerHolder reads complete, combining an observer, a node,
            // client-id tracking, a repository and a session observer.
            0 -> {
                val observer = ServiceLocator.createObserver()
                LoggerHolder.logger
                val nodeLogger = LoggerHolder.logger
                // This Node takes the observer and logger, unlike the Node in index 18, which
                // takes the application context and project id.
                val node = Node(observer, nodeLogger)
                val clientIdRepository = ServiceLocator.clientIdRepository.value
                val clientIdTracker = ClientIdTracker(clientIdRepository)
                val action = Action(1, null, 7)
                // The repository receives two nested holders: outerHolder wraps holder, which
                // wraps action. Keep this nesting if the Repository constructor changes.
                val holder = Holder(19, action)
                val outerHolder = Holder(12, holder)
                val syncService = ServiceLocator.syncService.value
                val selector = Selector(3)
                val responseParser = ResponseParser(selector)
                // The response parser is built here from a fresh Selector on every call, while
                // syncService comes from ServiceLocator.
                val repository = Repository(outerHolder, responseParser, syncService)
                x0_2.e
                val sessionRepository = ServiceLocator.sessionRepository.value
                val credentialsStore = ServiceLocator.credentialsStore.value
                // The session observer is given the session repository first and the credentials
                // store second.
                val sessionObserver = x0_2(sessionRepository, credentialsStore)
                val scheduler = ServiceLocator.createScheduler()
                val metrics = ServiceLocator.metrics.value
                val appVerifier = ServiceLocator.appVerifier.value
                // A second Action, separate from the one at the top of the branch, is passed as
                // PushClient's first argument.
                val startAction = Action(1, null, 3)
                PushClient(
                    startAction,
                    observer,
                    node,
                    clientIdTracker,
                    repository,
                    sessionObserver,
                    scheduler,
                    metrics,
                    appVerifier,
                )
            }

            // Index 1 builds the JSON HTTP client and reuses the headers held by ServiceKeyHolder
            // rather than building its own, unlike index 3.
            1 -> {
                val headers = ServiceKeyHolder.requestHeaders.value
                val config = ConfigModule.config
                // Takes the logger from the config when present, otherwise a new
                // DefaultLoggerFactory with the fixed SDK tag.
                val logger = if (config != null) config.logger else DefaultLoggerFactory("VkpnsClientSdk", 1)
                val config1 = ConfigModule.config
                // Config is read again, so the outcome depends on this second read. If the first
                // read was null, the fallback logger is built but the branch still ends in the
                // error unless config became set between the reads.
                if (config1 != null) {
                    val applicationContext = config1.application.applicationContext
                    val settingsStore = ServiceLocator.settingsStore.value
                    // The application context and the shared settings store are passed with the
                    // headers. The final argument differs from index 3, where 91 is passed.
                    HttpClient(headers, applicationContext, settingsStore, logger, 219)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 2 builds only request headers, with no client. They pair the fixed SDK agent
            // string with the host package name and a JSON content type.
            2 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val packageName = applicationContext.packageName
                    RequestHeaders("client_sdk/7.5.0", packageName, "application/json; charset=utf-8")
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 3 mirrors index 1, but builds its own form-urlencoded headers instead of
            // reading ServiceKeyHolder. A null config at any of its three reads falls through to
            // the single error below.
            3 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val packageName = applicationContext.packageName
                    val headers = RequestHeaders(
                        "client_sdk/7.5.0",
                        packageName,
                        "application/x-www-form-urlencoded; charset=utf-8",
                    )
                    val config1 = ConfigModule.config
                    // Same fallback as in index 1: the logger comes from the config when present,
                    // otherwise a new DefaultLoggerFactory.
                    val logger = if (config1 != null) config1.logger else DefaultLoggerFactory("VkpnsClientSdk", 1)
                    val config2 = ConfigModule.config
                    if (config2 != null) {
                        val applicationContext1 = config2.application.applicationContext
                        val settingsStore = ServiceLocator.settingsStore.value
                        // Returns straight from invoke, so the error lines after this block run
                        // only when one of the config reads was null.
                        return HttpClient(headers, applicationContext1, settingsStore, logger, 91)
                    }
                }
                // This is the shared failure path for index 3, reached only when one of its config
                // reads was null.
                Logger.error(NOT_INITIALIZED)
                null
            }

            // Index 4 builds the message dispatcher. It takes the message store from the
            // PersistenceComponent obtained for this application context.
            4 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val messageStore = PersistenceComponent.getInstance(applicationContext).messageStore.value
                    val registrationManager = ServiceLocator.registrationManager.value
                    val pushServiceInitializer = ServiceLocator.pushServiceInitializer.value
                    val metrics = ServiceLocator.metrics.value
                    // MessageDispatcher's argument order is store, registration manager, metrics,
                    // then push-service initializer. This differs from the order in which they are
                    // read above.
                    MessageDispatcher(messageStore, registrationManager, metrics, pushServiceInitializer)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 5 builds PackageInspector from the Application object itself. Indices 6 and 22
            // instead pass the context's packageManager.
            5 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val application = config.application
                    AppInfoSource(PackageInspector(application))
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 6 builds AppVerifier after five successive config reads. A null at any of them
            // skips every nested block and reaches the shared error at the end of the branch.
            6 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val packageInspector = PackageInspector(applicationContext.packageManager)
                    val source = ValueSource(9)
                    val config1 = ConfigModule.config
                    if (config1 != null) {
                        val applicationContext1 = config1.application.applicationContext
                        val properties = DataStores.properties
                        // Token storage combines two DataStores delegates, read with properties
                        // entries 7 and 8 in a property getValue shape. Each delegate is read with
                        // the context from a separate config read.
                        val primaryTokenStore =
                            DataStores.primaryTokenStore.getValue(applicationContext1, properties[7])
                        val config2 = ConfigModule.config
                        if (config2 != null) {
                            val applicationContext2 = config2.application.applicationContext
                            val secondaryTokenStore =
                                DataStores.secondaryTokenStore.getValue(applicationContext2, properties[8])
                            val tokenStorage = TokenStorage(primaryTokenStore, secondaryTokenStore)
                            val httpClient = ServiceKeyHolder.httpClient.value
                            val config3 = ConfigModule.config
                            if (config3 != null) {
                                // A config without a host-info provider falls back to a new
                                // DefaultHostInfo.
                                val hostInfoProvider = config3.hostInfoProvider ?: DefaultHostInfo(25)
                                val dispatcher = Dispatchers.IO
                                // The request context is filled through its setters after
                                // construction. All three fields are set before it reaches
                                // AppVerifier, and work runs on Dispatchers.IO.
                                val requestContext = RequestContext()
                                requestContext.client = httpClient
                                requestContext.hostInfo = hostInfoProvider
                                requestContext.dispatcher = dispatcher
                                val config4 = ConfigModule.config
                                if (config4 != null) {
                                    val applicationContext3 = config4.application.applicationContext
                                    val contextProvider = ContextProvider(applicationContext3, 15)
                                    // The context provider is wrapped in a Holder. A separate
                                    // Action and a fresh scheduler from ServiceLocator go to
                                    // AppVerifier alongside it.
                                    val holder = Holder(17, contextProvider)
                                    val action = Action(1, null, 4)
                                    val scheduler = ServiceLocator.createScheduler()
                                    return AppVerifier(
                                        packageInspector,
                                        source,
                                        tokenStorage,
                                        requestContext,
                                        holder,
                                        action,
                                        scheduler,
                                    )
                                }
                            }
                        }
                    }
                }
                // This is the shared failure path for index 6, reached only when one of the nested
                // config reads was null.
                Logger.error(NOT_INITIALIZED)
                null
            }

            // Index 7 checks config twice, and each check has its own error branch, so both
            // failures log the same message.
            7 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    // SdkTypeInfo is derived from config.sdkType the same way as in index 24.
                    val sdkTypeInfo = SdkTypeInfo(config.sdkType, 4)
                    // The client-id source comes from its own createClientIdSource call, separate
                    // from the one in index 10.
                    val source = ServiceLocator.createClientIdSource()
                    val config1 = ConfigModule.config
                    if (config1 != null) {
                        val applicationContext = config1.application.applicationContext
                        // This ContextProvider is built with an explicit false third argument, as
                        // in indices 8 and 22; indices 6 and 0 use the two-argument form.
                        val contextProvider = ContextProvider(applicationContext, 24, false)
                        val deviceInfo = ServiceLocator.deviceInfo.value
                        val pushServiceInitializer = ServiceLocator.pushServiceInitializer.value
                        RegistrationManager(sdkTypeInfo, source, contextProvider, deviceInfo, pushServiceInitializer)
                    } else {
                        Logger.error(NOT_INITIALIZED)
                        null
                    }
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 8 builds the shared settings store that indices 1, 3 and 17 read through
            // ServiceLocator.settingsStore.
            8 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    SharedSettingsStore(ContextProvider(applicationContext, 22, false))
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 9 reads the TTL store delegate with properties entry 0 and wraps it in
            // TokenTtlProvider.
            9 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val ttlStore = DataStores.ttlStore.getValue(applicationContext, DataStores.properties[0])
                    TokenTtlProvider(ttlStore)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 10 needs no config. It wraps a new createClientIdSource result in
            // ClientIdRepository on every call.
            10 -> ClientIdRepository(ServiceLocator.createClientIdSource())

            // Index 11 reads the cached token store with properties entry 1. It wraps the store in
            // a one-argument Holder, unlike the two-argument holders in indices 0 and 6.
            11 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val cachedTokenStore =
                        DataStores.cachedTokenStore.getValue(applicationContext, DataStores.properties[1])
                    TokenRepository(Holder(cachedTokenStore))
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 12 builds SessionRepository over a SessionStorage tied to the application
            // context, plus the shared credentials store from index 23's entry in ServiceLocator.
            12 -> {
                SessionRepository.Companion
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val sessionStorage = SessionStorage(applicationContext, 13)
                    val credentialsStore = ServiceLocator.credentialsStore.value
                    SessionRepository(sessionStorage, credentialsStore)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 13 creates the ValueSource before checking config. It is used only if the real
            // crash reporter is found.
            13 -> {
                val source = ValueSource(29)
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val logger = ServiceLocator.logger
                    // The logger and app environment are read before the try block, so the stub
                    // path can still log which reporter was chosen.
                    val appEnvironment = ServiceLocator.appEnvironment.value
                    // The Tracer SDK is reached by reflection; without it a stub reporter is used.
                    try {
                        // Reflection builds the tracer from the application context and a fixed
                        // package string, then builds the crash report object from the tracer.
                        val tracer = ArrayLookup.pick(TracerLite::class.java.constructors)
                            .newInstance(applicationContext, "ru.rustore.sdk.pushclient")
                        TracerCrashReportLite.a
                        val crashReport = ArrayLookup.pick(TracerCrashReportLite::class.java.constructors)
                            .newInstance(tracer)
                        val methods = TracerCrashReportLite::class.java.methods
                        // Scans the public methods for one named report that takes two parameters.
                        // The first match is wrapped in TracerReportFunction and returned from
                        // invoke at once.
                        for (method in methods) {
                            if (method.name == "report" && method.parameterTypes.size == 2) {
                                logger.log("Using real crash reporter")
                                return CrashReporter(TracerReportFunction(source, method, crashReport), appEnvironment)
                            }
                        }
                        // Thrown only when no method matches, so that the no-match case joins the
                        // catch below.
                        throw NoSuchElementException("Array contains no element matching the predicate.")
                    } catch (e: Throwable) {
                        logger.log("Using stub crash reporter")
                        // The stub is the value of the try expression and so the branch's result.
                        EmptyHandler(1)
                    }
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 14 delegates device-info creation to DeviceInfoFactory, passing the
            // application context and the shared logger.
            14 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    DeviceInfoFactory.create(applicationContext, ServiceLocator.logger)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 15 has no dependencies and returns a new TaskQueue on every call.
            15 -> TaskQueue()

            // Index 16 reads the push-service initializer before the config check, so that read
            // happens even when the branch ends in the error.
            16 -> {
                val pushServiceInitializer = ServiceLocator.pushServiceInitializer.value
                Repository.Companion
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    // This Repository is keyed by a fixed name through its two-argument
                    // constructor, unlike the three-argument Repository in index 0.
                    val repository = Repository(applicationContext, "vkpns_client_external_apps_config")
                    ExternalAppsConfig(pushServiceInitializer, repository)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 17 wires the push-service initializer from the context, the apps HTTP client,
            // the settings store, the app environment and device info. Indices 4, 7, 16 and 18
            // read the initializer through ServiceLocator.
            17 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val settingsStore = ServiceLocator.settingsStore.value
                    val appsHttpClient = ServiceKeyHolder.appsHttpClient.value
                    val appEnvironment = ServiceLocator.appEnvironment.value
                    val deviceInfo = ServiceLocator.deviceInfo.value
                    PushServiceInitializer(applicationContext, appsHttpClient, settingsStore, appEnvironment, deviceInfo)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 18 has no null branch. It calls requireConfig three times, so its behaviour
            // without a config is whatever requireConfig does, not the logged null used elsewhere.
            18 -> {
                ServiceLocator.logger
                ConfigModule.requireConfig()
                val applicationContext = ConfigModule.requireConfig().application.applicationContext
                val projectId = ConfigModule.requireConfig().projectId
                // This Node is keyed by application context and project id, unlike the
                // observer-based Node in index 0.
                val node = Node(applicationContext, projectId)
                val action = Action(1, null, 5)
                val action1 = Action(1, null, 6)
                val pushServiceInitializer = ServiceLocator.pushServiceInitializer.value
                // SyncEngine gets two distinct Actions and the push-service initializer.
                // SyncService wraps the engine, and indices 0 and 28 read it back through
                // ServiceLocator.
                val syncEngine = SyncEngine(node, action, action1, pushServiceInitializer)
                SyncService(syncEngine)
            }

            // Index 19 wraps the application context in AppEnvironment. Indices 13 and 17 read it
            // back through ServiceLocator.
            19 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    AppEnvironment(applicationContext)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 20 reads the topic store with properties entry 2 and layers TopicStorage under
            // TopicRepository.
            20 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val topicStore = DataStores.topicStore.getValue(applicationContext, DataStores.properties[2])
                    TopicRepository(TopicStorage(topicStore))
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 21 wraps the application context in SystemServices.
            21 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    SystemServices(applicationContext)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 22 checks config twice and logs separately at each failure. Its
            // PackageInspector is built from packageManager, as in index 6.
            22 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val packageInspector = PackageInspector(applicationContext.packageManager)
                    val config1 = ConfigModule.config
                    if (config1 != null) {
                        val applicationContext1 = config1.application.applicationContext
                        val contextProvider = ContextProvider(applicationContext1, 23, false)
                        InstalledAppsChecker(packageInspector, contextProvider)
                    } else {
                        Logger.error(NOT_INITIALIZED)
                        null
                    }
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 23 pairs two credentials delegates, read with properties entries 4 and 5.
            // Success returns from invoke, so only a null config reaches the shared error.
            23 -> {
                val config = ConfigModule.config
                if (config != null) {
                    val applicationContext = config.application.applicationContext
                    val properties = DataStores.properties
                    val primaryCredentialsStore =
                        DataStores.primaryCredentialsStore.getValue(applicationContext, properties[4])
                    val config1 = ConfigModule.config
                    if (config1 != null) {
                        val applicationContext1 = config1.application.applicationContext
                        val secondaryCredentialsStore =
                            DataStores.secondaryCredentialsStore.getValue(applicationContext1, properties[5])
                        return CredentialsStore(primaryCredentialsStore, secondaryCredentialsStore)
                    }
                }
                Logger.error(NOT_INITIALIZED)
                null
            }

            // Index 24 builds SdkTypeInfo exactly as index 7 does and exposes it through
            // SdkInfoRepository.
            24 -> {
                ServiceLocator.logger
                val config = ConfigModule.config
                if (config != null) {
                    val sdkTypeInfo = SdkTypeInfo(config.sdkType, 4)
                    SdkInfoRepository(sdkTypeInfo)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 25 needs no config. It attaches the new LogBuffer to the shared logger before
            // returning it, so the caller receives a buffer already registered.
            25 -> {
                val logger = ServiceLocator.logger
                Dispatchers.IO
                val logBuffer = LogBuffer()
                logger.addListener(logBuffer)
                logBuffer
            }

            // Index 26 needs no config and has no dependencies.
            26 -> ClientAnalyticsSender()

            // Index 27 reads the HTTP client before the config check. A config without a base URL
            // falls back to a new DefaultBaseUrl.
            27 -> {
                RegistrationApi.Companion
                val httpClient = ServiceKeyHolder.httpClient.value
                val config = ConfigModule.config
                if (config != null) {
                    val baseUrl = config.baseUrl ?: DefaultBaseUrl(3)
                    val registrationApi = RegistrationApi(httpClient, baseUrl)
                    val credentialsStore = ServiceLocator.credentialsStore.value
                    // The registration service shares the credentials store that index 12's
                    // session repository also reads.
                    RegistrationService(registrationApi, credentialsStore)
                } else {
                    Logger.error(NOT_INITIALIZED)
                    null
                }
            }

            // Index 28 and the else branch build the same SyncTrigger over the shared sync
            // service.
            28 -> SyncTrigger(ServiceLocator.syncService.value)
            else -> SyncTrigger(ServiceLocator.syncService.value)
        }
    }

    companion object {
        /**
         * This is the message every config-dependent branch logs before yielding null.
         */
        private const val NOT_INITIALIZED = "ConfigModule.init() must be called before accessing its members"

        /**
         * Every entry passes arity 0, matching invoke's lack of parameters. Only the index
         * differs, and it alone selects the branch.
         */
        @JvmField val PUSH_CLIENT = ComponentFactory(0, 0)
        @JvmField val HTTP_CLIENT = ComponentFactory(0, 1)
        @JvmField val JSON_HEADERS = ComponentFactory(0, 2)
        @JvmField val FORM_HTTP_CLIENT = ComponentFactory(0, 3)
        @JvmField val MESSAGE_DISPATCHER = ComponentFactory(0, 4)
        @JvmField val APP_INFO_SOURCE = ComponentFactory(0, 5)
        @JvmField val APP_VERIFIER = ComponentFactory(0, 6)
        @JvmField val REGISTRATION_MANAGER = ComponentFactory(0, 7)
        @JvmField val SETTINGS_STORE = ComponentFactory(0, 8)
        @JvmField val TOKEN_TTL_PROVIDER = ComponentFactory(0, 9)
        @JvmField val CLIENT_ID_REPOSITORY = ComponentFactory(0, 10)
        @JvmField val TOKEN_REPOSITORY = ComponentFactory(0, 11)
        @JvmField val SESSION_REPOSITORY = ComponentFactory(0, 12)
        @JvmField val CRASH_REPORTER = ComponentFactory(0, 13)
        @JvmField val DEVICE_INFO = ComponentFactory(0, 14)
        @JvmField val TASK_QUEUE = ComponentFactory(0, 15)
        @JvmField val EXTERNAL_APPS_CONFIG = ComponentFactory(0, 16)
        @JvmField val PUSH_SERVICE_INITIALIZER = ComponentFactory(0, 17)
        @JvmField val SYNC_SERVICE = ComponentFactory(0, 18)
        @JvmField val APP_ENVIRONMENT = ComponentFactory(0, 19)
        @JvmField val TOPIC_REPOSITORY = ComponentFactory(0, 20)
        @JvmField val SYSTEM_SERVICES = ComponentFactory(0, 21)
        @JvmField val INSTALLED_APPS_CHECKER = ComponentFactory(0, 22)
        @JvmField val CREDENTIALS_STORE = ComponentFactory(0, 23)
        @JvmField val SDK_INFO = ComponentFactory(0, 24)
        @JvmField val LOG_BUFFER = ComponentFactory(0, 25)
        @JvmField val METRICS = ComponentFactory(0, 26)
        @JvmField val REGISTRATION_SERVICE = ComponentFactory(0, 27)
        @JvmField val SYNC_TRIGGER = ComponentFactory(0, 28)
        /**
         * Index 29 has no branch of its own, so this entry reaches else and yields a SyncTrigger
         * like index 28.
         */
        @JvmField val OTHER_SYNC_TRIGGER = ComponentFactory(0, 29)

        /** The same factories under the names the Java holders read. */
        @JvmField val mainComponent = PUSH_CLIENT
        @JvmField val requestSender = HTTP_CLIENT
        @JvmField val jsonHeaders = JSON_HEADERS
        @JvmField val formHeaders = FORM_HTTP_CLIENT
        @JvmField val dispatcher = MESSAGE_DISPATCHER
        @JvmField val appIdentity = APP_INFO_SOURCE
        @JvmField val endpointProvider = APP_VERIFIER
        @JvmField val tokenRegistry = REGISTRATION_MANAGER
        @JvmField val notificationSettings = SETTINGS_STORE
        /**
         * tokenStorage is bound to the TTL-provider entry, index 9. Go by the right-hand side when
         * choosing an alias.
         */
        @JvmField val tokenStorage = TOKEN_TTL_PROVIDER
        @JvmField val clientIdProvider = CLIENT_ID_REPOSITORY
        @JvmField val pushTokenProvider = TOKEN_REPOSITORY
        @JvmField val sessionManager = SESSION_REPOSITORY
        @JvmField val crashReporter = CRASH_REPORTER
        @JvmField val deviceInfo = DEVICE_INFO
        /**
         * clockProvider is bound to the TaskQueue entry, index 15.
         */
        @JvmField val clockProvider = TASK_QUEUE
        @JvmField val externalAppsStore = EXTERNAL_APPS_CONFIG
        @JvmField val pushService = PUSH_SERVICE_INITIALIZER
        @JvmField val sessionFactory = SYNC_SERVICE
        @JvmField val deviceContext = APP_ENVIRONMENT
        @JvmField val subscriptionManager = TOPIC_REPOSITORY
        @JvmField val connectivityState = SYSTEM_SERVICES
        @JvmField val packageInfoProvider = INSTALLED_APPS_CHECKER
        @JvmField val storageFactory = CREDENTIALS_STORE
        @JvmField val bundleReader = SDK_INFO
        @JvmField val eventBus = LOG_BUFFER
        @JvmField val statsReporter = METRICS
        @JvmField val networkClient = REGISTRATION_SERVICE
        @JvmField val mediaCache = SYNC_TRIGGER
        /**
         * defaultMediaCache is the index-29 entry and so builds a SyncTrigger through else.
         */
        @JvmField val defaultMediaCache = OTHER_SYNC_TRIGGER
    }
}
