/*
 * Carries one public string, image_captcha, set by the constructor.
 */
package com.melvoria.housekeeper.event;

public class MessageEvent {
    public String image_captcha;

    public MessageEvent(String image_captcha) {
        this.image_captcha = image_captcha;
    }
}
