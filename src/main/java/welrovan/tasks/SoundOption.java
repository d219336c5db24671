/*
 * Pairs a sound's display title with its URI string and compares and hashes on both fields.
 * SoundSelectListener reads uri from each entry and skips the preview when it is empty.
 */
package welrovan.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class SoundOption
{
    public final String title;
    public final String uri;

    public SoundOption(String title, String uri)
    {
        super();
        this.title = title;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o instanceof SoundOption)
        {
            SoundOption other = (SoundOption) o;
            // Intrinsics.areEqual treats two null titles or two null URIs as equal.
            if (!Intrinsics.areEqual(this.title, other.title))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(this.uri, other.uri))
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Title's hash times 31 plus the URI's hash; title "a" and uri "b" give 97*31 + 98 = 3105.
        return uri.hashCode() + title.hashCode() * 31;
    }

    @Override
    public final String toString()
    {
        return "SoundOption(title=" + title + ", uri=" + uri + ")";
    }
}
