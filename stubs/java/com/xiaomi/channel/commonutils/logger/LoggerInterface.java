// Plain stand-in for Xiaomi push (com.xiaomi.channel.commonutils.logger): the push SDK's log sink.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
