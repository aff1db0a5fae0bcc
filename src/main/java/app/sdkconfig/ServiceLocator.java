/*
 * Registry of the SDK's services: most are LazyValues wrapping ComponentFactory suppliers, built
 * when the class loads, plus alias fields pointing at the same lazies under other names and a few
 * factory methods. Factory methods that need config either log and return null or throw through
 * requireConfig when ConfigModule has no config yet. The logger is fixed at class load from the
 * config present then.
 */
package app.sdkconfig;

import androidx.lifecycle.x0_2;

import analytics.ClientAnalyticsSender;

import app.client.VkpnsConfig;

import app.identity.ClientOptions;
import app.identity.LoggerFactory;

import clientid.ClientIdDataSource;

import endpoints.EndpointProvider;

import lazy.LazyValue;

import logging.DefaultLoggerFactory;

import metrics.AnalyticsSender;

import network.RequestSender;

import options.DefaultClientOptions;


public abstract class ServiceLocator {
    /**
     * Fixed at class load; a config set after this class loads does not replace it.
     */
    public static final LoggerFactory logger;
    public static final LazyValue appIdentity;
    public static final LazyValue notificationSettings;
    public static final LazyValue endpointProvider;
    public static final LazyValue sessionManager;
    public static final LazyValue dispatcher;
    public static final LazyValue eventBus;
    public static final LazyValue networkClient;
    public static final LazyValue bundleReader;
    public static final LazyValue packageInfoProvider;
    public static final LazyValue pushTokenProvider;
    public static final LazyValue tokenRegistry;
    public static final LazyValue tokenStorage;
    public static final LazyValue clientIdProvider;
    public static final LazyValue storageFactory;
    public static final LazyValue subscriptionManager;
    public static final LazyValue connectivityState;
    public static final LazyValue statsReporter;
    public static final LazyValue deviceInfo;
    public static final LazyValue sessionFactory;
    public static final LazyValue deviceContext;
    public static final LazyValue pushService;
    public static final LazyValue crashReporter;
    public static final LazyValue externalAppsStore;

    static {
        // Runs before the alias fields below, which copy these fields, so this block must stay
        // above them.
        VkpnsConfig config = ConfigModule.config;
        logger = config != null ? config.logger : new DefaultLoggerFactory("VkpnsClientSdk", 1);
        appIdentity = new LazyValue(ComponentFactory.appIdentity);
        notificationSettings = new LazyValue(ComponentFactory.notificationSettings);
        endpointProvider = new LazyValue(ComponentFactory.endpointProvider);
        sessionManager = new LazyValue(ComponentFactory.sessionManager);
        dispatcher = new LazyValue(ComponentFactory.dispatcher);
        eventBus = new LazyValue(ComponentFactory.eventBus);
        networkClient = new LazyValue(ComponentFactory.networkClient);
        bundleReader = new LazyValue(ComponentFactory.bundleReader);
        packageInfoProvider = new LazyValue(ComponentFactory.packageInfoProvider);
        pushTokenProvider = new LazyValue(ComponentFactory.pushTokenProvider);
        tokenRegistry = new LazyValue(ComponentFactory.tokenRegistry);
        tokenStorage = new LazyValue(ComponentFactory.tokenStorage);
        clientIdProvider = new LazyValue(ComponentFactory.clientIdProvider);
        storageFactory = new LazyValue(ComponentFactory.storageFactory);
        subscriptionManager = new LazyValue(ComponentFactory.subscriptionManager);
        connectivityState = new LazyValue(ComponentFactory.connectivityState);
        statsReporter = new LazyValue(ComponentFactory.statsReporter);
        new LazyValue(ComponentFactory.clockProvider);
        deviceInfo = new LazyValue(ComponentFactory.deviceInfo);
        sessionFactory = new LazyValue(ComponentFactory.sessionFactory);
        deviceContext = new LazyValue(ComponentFactory.deviceContext);
        pushService = new LazyValue(ComponentFactory.pushService);
        crashReporter = new LazyValue(ComponentFactory.crashReporter);
        externalAppsStore = new LazyValue(ComponentFactory.externalAppsStore);
    }

    /** The same lazies under the names ComponentFactory reads. */
    public static final LazyValue clientIdRepository = clientIdProvider;
    /**
     * Each alias holds the same LazyValue object as its source, so both names share one value;
     * they are initialized after the static block in source order.
     */
    public static final LazyValue syncService = sessionFactory;
    public static final LazyValue sessionRepository = sessionManager;
    public static final LazyValue credentialsStore = storageFactory;
    public static final LazyValue metrics = statsReporter;
    public static final LazyValue appVerifier = endpointProvider;
    public static final LazyValue settingsStore = notificationSettings;
    public static final LazyValue registrationManager = tokenRegistry;
    public static final LazyValue pushServiceInitializer = pushService;
    public static final LazyValue appEnvironment = deviceContext;

    /** The same lazies under the names ServiceFactory reads, and the client's own stores. */
    public static final LazyValue idStore = clientIdProvider;
    /**
     * Defers createClientIdSource until first access, so config need only be set by then.
     */
    public static final LazyValue idSource = new LazyValue(() -> createClientIdSource());
    public static final LazyValue clientApi = networkClient;
    /**
     * Unlike the aliases, creates its own component on first access and reads projectId through
     * requireConfig, so access with no config throws IllegalStateException.
     */
    public static final LazyValue eventDatabase = new LazyValue(() -> new app.sdk.SdkComponent("EventDatabase", ConfigModule.requireConfig().projectId));
    public static final LazyValue bootstrap = pushService;
    /**
     * Points at ServiceKeyHolder's lazy, so initializing this class also initializes
     * ServiceKeyHolder.
     */
    public static final LazyValue apiClient = ServiceKeyHolder.requestSender;
    public static final LazyValue apiSettings = notificationSettings;
    public static final LazyValue messageReply = dispatcher;
    public static final LazyValue preferencesStorage = new LazyValue(() -> new app.sdk.SdkComponent("PreferencesStorage", ConfigModule.requireConfig().projectId));

    /** The client's lifecycle owner. */
    public static Object lifecycleOwner() {
        // Delegates to createObserver, so each call yields a new component rather than a shared
        // one.
        return createObserver();
    }

    /** The client's preferences. */
    public static Object preferences() {
        // Opens the preferences file "vkpns_client" in mode 0, which is Context.MODE_PRIVATE;
        // throws IllegalStateException when config is unset.
        return ConfigModule.requireConfig().application.getSharedPreferences("vkpns_client", 0);
    }

    /** The SDK's lifecycle observer, which the push client and its node watch. */
    public static Object createObserver() {
        // Names the component and tags it with the config's projectId; a new one is built on every
        // call.
        return new app.sdk.SdkComponent("LifecycleObserver", ConfigModule.requireConfig().projectId);
    }

    /** The SDK's scheduler of the push client's and the verifier's work. */
    public static Object createScheduler() {
        // Like createObserver, builds a fresh component per call and throws when config is unset.
        return new app.sdk.SdkComponent("Scheduler", ConfigModule.requireConfig().projectId);
    }

    /**
     * Returns null after Logger.error if config is unset; otherwise builds a ClientIdDataSource
     * with argument 10.
     */
    public static ClientIdDataSource createClientIdSource() {
        LoggerFactory loggerFactory;
        if (ConfigModule.config == null) {
            Logger.error("ConfigModule.init() must be called before accessing its members");
            return null;
        }
        VkpnsConfig config = ConfigModule.config;
        // Config is volatile and read again here, so this branch picks the configured logger or a
        // default factory.
        if (config != null) {
            loggerFactory = config.logger;
        } else {
            loggerFactory = new DefaultLoggerFactory("VkpnsClientSdk", 1);
        }
        ClientIdDataSource dataSource = new ClientIdDataSource(10);
        loggerFactory.create("ClientIdDataSource");
        return dataSource;
    }

    /**
     * Builds the data source in two layers: an inner x0_2 from the request sender, projectId and
     * client options, wrapped in an outer x0_2 with the endpoint provider.
     */
    public static x0_2 createDataSource() {
        RequestSender requestSender;
        ClientOptions clientOptions;
        if (ConfigModule.config == null) {
            Logger.error("ConfigModule.init() must be called before accessing its members");
            return null;
        }
        Object unused = x0_2.e;
        // The sender is resolved before config is read again, so its lazy is reached even if a
        // later read finds config cleared and returns null.
        RequestSender sender = (RequestSender) ServiceKeyHolder.requestSender.getValue();
        VkpnsConfig config = ConfigModule.config;
        // Each read of the volatile config is checked again; if it turns null between reads the
        // method logs and returns null instead of failing.
        if (config != null) {
            requestSender = sender;
            String str = config.projectId;
            VkpnsConfig config2 = ConfigModule.config;
            if (config2 != null) {
                clientOptions = config2.clientOptions;
                // Example: a config with projectId set and clientOptions null gets
                // DefaultClientOptions(25), then both layers are built the same way as with given
                // options.
                if (clientOptions == null) {
                    clientOptions = new DefaultClientOptions(25);
                    x0_2 source = new x0_2(requestSender, str, clientOptions);
                    EndpointProvider provider = (EndpointProvider) endpointProvider.getValue();
                    return new x0_2(source, provider);
                }
                x0_2 source2 = new x0_2(requestSender, str, clientOptions);
                EndpointProvider provider2 = (EndpointProvider) endpointProvider.getValue();
                return new x0_2(source2, provider2);
            }
            Logger.error("ConfigModule.init() must be called before accessing its members");
            return null;
        }
        Logger.error("ConfigModule.init() must be called before accessing its members");
        return null;
    }

    public static AnalyticsSender getRepository() {
        if (ConfigModule.config != null) {
            // Returns the statsReporter lazy's value cast to ClientAnalyticsSender; with no config
            // it logs and returns null without reaching the lazy.
            return (ClientAnalyticsSender) statsReporter.getValue();
        }
        Logger.error("ConfigModule.init() must be called before accessing its members");
        return null;
    }
}
