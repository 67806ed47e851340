/*
 * Creates loggers and caches them by config key plus tag; a logger writes to disk only when a disk
 * config is registered under its key. Both maps are static, so every LogManager instance shares
 * them, and getInstance always returns the one instance held by InstanceHolder. registerConfig or
 * initDefaultLogger must run before the first getNamedLogger call for a key and tag. A logger
 * built without a config is cached and then returned unchanged for that key and tag.
 */
package app.logging;

import java.util.HashMap;
import java.util.Map;

import logevents.LogEventListener;

import logcore.Logger;
import logcore.LoggerConfig;
import logcore.LoggerFactory;

import logoptions.LogOptions;
import logdisk.LogDiskConfig;
import logformat.LogFormatter;
import storage.backup.CountedSizeLimiter;
import logprint.LogPrinter;

public class LogManager {
    private static final Map<String, Logger> loggers = new HashMap<>();
    private static final Map<String, LogDiskConfig> logConfigs = new HashMap<>();

    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only the first call for a given uniqueKey builds a config; later calls with the same key are
     * ignored, even when they pass another outputDir or namespace.
     */
    public void registerConfig(String outputDir, String namespace, String uniqueKey) {
        if (logConfigs.get(uniqueKey) == null) {
            LogDiskConfig.LogDiskConfigBuilder builder = new LogDiskConfig.LogDiskConfigBuilder(outputDir)
                    .formatter(new LogFormatter(namespace))
                    .eventListener(new LogEventListener())
                    .sizeLimiter(new CountedSizeLimiter(1024 * 1024, 5))
                    .printer(new LogPrinter());
            logConfigs.put(uniqueKey, builder.build());
        }
    }

    public Logger getLogger(String tag) {
        return getNamedLogger("default", tag);
    }

    public Logger getNamedLogger(String uniqueKey, String tag) {
        // The cache key is the plain concatenation of the two strings, so uniqueKey "default" with
        // tag "Net" gives "defaultNet".
        final String cacheKey = uniqueKey + tag;
        Logger logger = loggers.get(cacheKey);
        if (logger == null) {
            LogDiskConfig diskConfig = logConfigs.get(uniqueKey);
            if (diskConfig != null) {
                LogOptions options = new LogOptions(true);
                logger = LoggerFactory.tag(tag).output(diskConfig, options).build();
            } else {
                logger = LoggerFactory.tag(tag).build();
            }
            loggers.put(cacheKey, logger);
        }
        return logger;
    }

    public void initDefaultLogger(String outputDir) {
        LoggerConfig loggerConfig = new LoggerConfig.LoggerConfigBuilder()
            .tag("VN")
            .build();
        LogOptions logOptions = new LogOptions(true);
        LogDiskConfig logDiskConfig = new LogDiskConfig.LogDiskConfigBuilder(outputDir)
                .formatter(new LogFormatter("log"))
                .eventListener(new LogEventListener())
                .printer(new LogPrinter())
                .sizeLimiter(new CountedSizeLimiter(1024 * 1024, 5))
                .build();
        LoggerFactory.init(loggerConfig, logOptions, logDiskConfig);
        // Unlike registerConfig, this put replaces any existing "default" entry, so getLogger
        // builds disk-backed loggers into outputDir for tags not already cached.
        logConfigs.put("default", logDiskConfig);
    }

    private static class InstanceHolder {
        static LogManager INSTANCE = new LogManager();
    }
}
