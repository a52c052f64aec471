/*
 * Publish state whose handler does nothing; its setters write ptime and the clip start and end
 * into the shared PublishItem.
 */
package com.welberia.wedding.data.model.publish;

public class VideoEditorStateBase extends BasePublishState {

    public VideoEditorStateBase(PublishItem item) {
        super(item);
    }

    @Override
    public void handler() {
    }

    public void setPtime(long time) {
        item.setPtime(time);
    }

    public void setClipTime(long start, long end) {
        item.setClipStartTime(start);
        item.setClipEndTime(end);
    }
}
