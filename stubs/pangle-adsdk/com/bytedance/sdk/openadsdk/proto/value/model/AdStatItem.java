// Stand-in for a Pangle ad SDK data model (not served). The tree's senders only hand it over the
// bridge as a value, so it has no members of its own here.
package com.bytedance.sdk.openadsdk.proto.value.model;

public class AdStatItem {
}
