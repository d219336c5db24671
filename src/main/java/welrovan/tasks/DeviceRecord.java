/*
 * Immutable record of an app version, a timestamp and a device description, equal to another
 * record only when all three fields match.
 */
package welrovan.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRecord {

    public final String appVersion;
    public final long timestamp;
    public final String deviceInfo;

    public DeviceRecord(String appVersion, long timestamp, String deviceInfo) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.appVersion = appVersion;
        this.timestamp = timestamp;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeviceRecord)) return false;
        DeviceRecord other = (DeviceRecord) obj;
        if (!Intrinsics.areEqual(this.appVersion, other.appVersion)) return false;
        if (this.timestamp != other.timestamp) return false;
        if (!Intrinsics.areEqual(this.deviceInfo, other.deviceInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order as equals with the 31 multiplier, so equal records
        // hash alike.
        int r0 = this.appVersion.hashCode() * 31;
        int r2 = (Long.hashCode(this.timestamp) + r0) * 31;
        return this.deviceInfo.hashCode() + r2;
    }

    @Override
    public final String toString() {
        // The timestamp is left out: deviceInfo "tablet" with appVersion "2.3" prints "tablet, app
        // ver. 2.3".
        return this.deviceInfo + ", app ver. " + this.appVersion;
    }
}
