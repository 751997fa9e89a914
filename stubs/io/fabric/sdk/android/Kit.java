// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served here; the service is not rebuilt).
package io.fabric.sdk.android;

public abstract class Kit {
}
