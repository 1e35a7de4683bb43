/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class NotificationEvent {
}
