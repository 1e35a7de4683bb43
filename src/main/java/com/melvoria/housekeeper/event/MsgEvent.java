/*
 * Holds no fields, so an instance carries nothing but its type.
 */
package com.melvoria.housekeeper.event;

public class MsgEvent {
}
