/*
 * Immutable description of an available app release: version code and name, APK location, notes,
 * and whether the update is mandatory. Equality, hashing and the text form all go field by field.
 * UpdateConfirmListener reads apkUrl from it to start the download.
 */
package welrovan.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class AppReleaseInfo
{
    public final int versionCode;
    public final String versionName;
    public final String apkUrl;

    public final String releaseNotes;

    public final boolean mandatory;

    public AppReleaseInfo(int versionCode, String versionName, String apkUrl, String releaseNotes, boolean mandatory)
    {
        super();

        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.releaseNotes = releaseNotes;
        this.mandatory = mandatory;
    }

    @Override
    public final int hashCode()
    {
        // Folds the four leading fields in the usual 31-multiplier chain, multiplies once more,
        // then adds the flag's hash. For versionCode 2 the chain starts at 2*31 = 62 before
        // versionName's hash is added, and Boolean.hashCode contributes 1231 for true or 1237 for
        // false.
        return Boolean.hashCode(mandatory)
            + (((Integer.hashCode(versionCode) * 31 + versionName.hashCode()) * 31 + apkUrl.hashCode()) * 31 + releaseNotes.hashCode()) * 31;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o instanceof AppReleaseInfo)
        {
            AppReleaseInfo other = (AppReleaseInfo)o;
            // Fields are compared in declaration order and the first mismatch returns false;
            // Intrinsics.areEqual treats two nulls as equal.
            if (versionCode != other.versionCode)
            {
                return false;
            }
            else if (!Intrinsics.areEqual(versionName, other.versionName))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(apkUrl, other.apkUrl))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(releaseNotes, other.releaseNotes))
            {
                return false;
            }
            else
            {
                return mandatory == other.mandatory;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public final String toString()
    {
        return "AppReleaseInfo(versionCode=" + versionCode + ", versionName=" + versionName + ", apkUrl=" + apkUrl
                + ", releaseNotes=" + releaseNotes + ", mandatory=" + mandatory + ")";
    }
}
