// Stand-in for the bridge value types of the Pangle ad SDK (com.bykv, not served): a channel the SDK and its
// host call each other through, by function id with a value set.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int functionId, ValueSet values, Class<T> returnType);

    ValueSet values();
}
