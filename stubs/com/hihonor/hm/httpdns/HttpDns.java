// Stand-in for Honor's HTTP-DNS library: makes DNS managers and their settings.
package com.hihonor.hm.httpdns;

import android.content.Context;

import com.hihonor.hm.httpdns.tencent.TencentDns;

public class HttpDns {

    public static DnsManager newManager(Context context, Object options) {
        return new DnsManager();
    }

    public static DnsManager newManager(Context context, Object options, String host) {
        return new DnsManager();
    }

    /** Told of each lookup. */
    public interface DataReporter {
        void report(String host, String ip);
    }

    public static class Config {
        final DataReporter dataReporter;
        final TencentDns remoteDns;

        Config(Builder builder) {
            this.dataReporter = builder.dataReporter;
            this.remoteDns = builder.remoteDns;
        }

        public static class Builder {
            private DataReporter dataReporter;
            private TencentDns remoteDns;

            public Builder setDataReporter(DataReporter dataReporter) {
                this.dataReporter = dataReporter;
                return this;
            }

            public Builder setRemoteDns(TencentDns remoteDns) {
                this.remoteDns = remoteDns;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
