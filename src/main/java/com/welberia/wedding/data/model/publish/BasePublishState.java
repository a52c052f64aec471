/*
 * Base for publish steps; each holds the PublishItem it acts on and implements handler().
 */
package com.welberia.wedding.data.model.publish;

public abstract class BasePublishState {

    public PublishItem item;

    public BasePublishState(PublishItem item) {
        this.item = item;
    }

    public abstract void handler();

}
