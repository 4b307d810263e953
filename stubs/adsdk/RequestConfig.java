// Stand-in for the ads SDK's ad request and its builder.
package adsdk;

public final class RequestConfig {

    public RequestConfig(Builder builder) {
    }

    public static final class Builder {
    }
}
