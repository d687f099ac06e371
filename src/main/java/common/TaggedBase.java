/*
 * Adds nothing to ResourceBase; the tag goes straight to its constructor.
 */
package common;

import base.ResourceBase;

public class TaggedBase extends ResourceBase {
    public TaggedBase(String tag) {
        super(tag);
    }
}
