/*
 * Holds one recommended video entry read from JSON by Gson. Each field with a SerializedName reads
 * the snake_case key given there, and each field without one (mdd, id, width, author, title,
 * height, content, duration, thumbnail) reads a key spelled like the field itself. Every field is
 * public and also has a getter and a setter, so writing the field directly and calling its setter
 * have the same effect. Every setter returns the same instance, so calls chain, as in new
 * VideoRecommendModel().setId(x).setTitle(y). A key missing from the JSON leaves its field at the
 * Java default, null for objects and 0 for ints.
 */
package com.welberia.wedding.data.model.video;

import com.google.gson.annotations.SerializedName;

public class VideoRecommendModel {
    @SerializedName("extend_url")
    public String extendUrl;
    @SerializedName("highlight_desc")
    public String highlightDesc;
    /**
     * The JSON key is extend_icon but the Java name is extentIcon, and getExtentIcon and
     * setExtentIcon follow the Java name, so code that looks up the key or the field by name must
     * use the matching spelling.
     */
    @SerializedName("extend_icon")
    public String extentIcon;
    @SerializedName("business_desc")
    public String businessDesc;
    @SerializedName("extend_desc")
    public String extendDesc;
    @SerializedName("business_type")
    public String businessType;

    /**
     * The three VideoModel fields mdVideo, ldVideo and hdVideo are parsed independently from
     * md_video, ld_video and hd_video, so any one of them may be null while the others are set.
     */
    @SerializedName("md_video")
    public VideoModel mdVideo;
    @SerializedName("ld_video")
    public VideoModel ldVideo;
    @SerializedName("business_id")
    public String businessId;

    /**
     * The counters numCol, numVisit, numComment and numVote are plain ints, so an absent key reads
     * as 0 and cannot be told apart from a real count of 0.
     */
    @SerializedName("num_col")
    public int numCol;
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Has no SerializedName, so Gson reads it from a key named exactly mdd.
     */
    public MddModel mdd;

    /**
     * Held as an int, not a boolean, like isCollected below. Gson reads an int field only from a
     * numeric JSON value, and an absent key leaves the field at 0.
     */
    @SerializedName("is_voted")
    public int isVoted;
    public String id;
    public int width;
    @SerializedName("is_collected")
    public int isCollected;
    @SerializedName("num_visit")
    public int numVisit;

    public UserModel author;
    @SerializedName("num_comment")
    public int numComment;
    public String title;
    @SerializedName("hd_video")
    public VideoModel hdVideo;
    public int height;
    public String content;
    @SerializedName("source_url")
    public String sourceUrl;

    @SerializedName("num_vote")
    public int numVote;

    public int duration;

    public String thumbnail;

    /**
     * Reads the source_desc key, not a key named source, and getSource and setSource follow the
     * Java name. sourceUrl above is a separate field read from source_url.
     */
    @SerializedName("source_desc")
    public String source;


    public String getExtendUrl() {
        return extendUrl;
    }

    /**
     * Returning this lets several setters run in one expression. Each setter stores the argument
     * as given, null included, with no checks.
     */
    public VideoRecommendModel setExtendUrl(String extendUrl) {
        this.extendUrl = extendUrl;
        return this;
    }

    public String getHighlightDesc() {
        return highlightDesc;
    }

    public VideoRecommendModel setHighlightDesc(String highlightDesc) {
        this.highlightDesc = highlightDesc;
        return this;
    }

    public String getExtentIcon() {
        return extentIcon;
    }

    public VideoRecommendModel setExtentIcon(String extentIcon) {
        this.extentIcon = extentIcon;
        return this;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public VideoRecommendModel setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
        return this;
    }

    public String getExtendDesc() {
        return extendDesc;
    }

    public VideoRecommendModel setExtendDesc(String extendDesc) {
        this.extendDesc = extendDesc;
        return this;
    }

    public String getBusinessType() {
        return businessType;
    }

    public VideoRecommendModel setBusinessType(String businessType) {
        this.businessType = businessType;
        return this;
    }

    public VideoModel getMdVideo() {
        return mdVideo;
    }

    public VideoRecommendModel setMdVideo(VideoModel mdVideo) {
        this.mdVideo = mdVideo;
        return this;
    }

    public VideoModel getLdVideo() {
        return ldVideo;
    }

    public VideoRecommendModel setLdVideo(VideoModel ldVideo) {
        this.ldVideo = ldVideo;
        return this;
    }

    public String getBusinessId() {
        return businessId;
    }

    public VideoRecommendModel setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public int getNumCol() {
        return numCol;
    }

    public VideoRecommendModel setNumCol(int numCol) {
        this.numCol = numCol;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public VideoRecommendModel setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public MddModel getMdd() {
        return mdd;
    }

    public VideoRecommendModel setMdd(MddModel mdd) {
        this.mdd = mdd;
        return this;
    }

    public int getIsVoted() {
        return isVoted;
    }

    public VideoRecommendModel setIsVoted(int isVoted) {
        this.isVoted = isVoted;
        return this;
    }

    public String getId() {
        return id;
    }

    public VideoRecommendModel setId(String id) {
        this.id = id;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public VideoRecommendModel setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public VideoRecommendModel setIsCollected(int isCollected) {
        this.isCollected = isCollected;
        return this;
    }

    public int getNumVisit() {
        return numVisit;
    }

    public VideoRecommendModel setNumVisit(int numVisit) {
        this.numVisit = numVisit;
        return this;
    }

    public UserModel getAuthor() {
        return author;
    }

    public VideoRecommendModel setAuthor(UserModel author) {
        this.author = author;
        return this;
    }

    public int getNumComment() {
        return numComment;
    }

    public VideoRecommendModel setNumComment(int numComment) {
        this.numComment = numComment;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VideoRecommendModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoModel getHdVideo() {
        return hdVideo;
    }

    public VideoRecommendModel setHdVideo(VideoModel hdVideo) {
        this.hdVideo = hdVideo;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public VideoRecommendModel setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getContent() {
        return content;
    }

    public VideoRecommendModel setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public VideoRecommendModel setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    public int getNumVote() {
        return numVote;
    }

    public VideoRecommendModel setNumVote(int numVote) {
        this.numVote = numVote;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public VideoRecommendModel setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public VideoRecommendModel setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public String getSource() {
        return source;
    }

    public VideoRecommendModel setSource(String source) {
        this.source = source;
        return this;
    }
}
