/*
 * Builds the short-video requests (feed, likes, collecting, comments, forwarding, play counts,
 * tags, publishing, deletion, popular searches and reports) as static methods that return RxJava
 * Observables. Every call is a form post aimed at the video domain when no domain is set. Its
 * reply is parsed by the project's base-response parser into a bean, a String or a list. The class
 * keeps no state, so calls are independent, and each runs only once it is subscribed.
 */
package com.callenia.common_base.api;

import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.model.usermodel.VideoSearchBean;
import com.callenia.common_base.model.videomodel.TagBean;
import com.callenia.common_base.model.videomodel.VideoCommontBean;

import io.reactivex.Observable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class VideoService {

    /*
     *  获取视频列表
     */
    public static Observable<List<TikTokBean>> getVideoList(String keyword, int page, int limit,
                                                            int isFirstRequest){
        // keyword, page and limit are sent straight through, and isFirstRequest is an int flag
        // sent as given. Items are TikTokBean, the same type UserService.getMyWorks returns, so
        // feed and profile lists share their item beans.
        return RxHttp.postForm("/works/getWorks")
                .setDomainTovideoIfAbsent()
                .add("keyword",keyword)
                .add("page",page)
                .add("limit",limit)
                .add("isFirstRequest",isFirstRequest)
                .asBaseResponseList(TikTokBean.class);

    }

    /*
     * 喜欢作品
     */
    public static Observable<String> toLiked(String workId){
        // Sends only workId; the reply is parsed as a String.
        return RxHttp.postForm("/interaction/toLiked")
                .setDomainTovideoIfAbsent()
                .add("workId",workId)
                .asBaseResponse(String.class);
    }

    /*
     * 根据作品id获取评论
     */
    public static Observable<List<VideoCommontBean>> getWorksComment(String workId, int page, int limit){
        // Pages through one work's comments, with page and limit passed straight to the server.
        return RxHttp.postForm("/interaction/getCommentByWorksId")
                .setDomainTovideoIfAbsent()
                .add("workId",workId)
                .add("page",page)
                .add("limit",limit)
                .asBaseResponseList(VideoCommontBean.class);
    }

    /*
     * 收藏作品
     */
    public static Observable<String> toCollect(String workId){
        // Sends only workId, in the same way as toLiked.
        return RxHttp.postForm("/interaction/toCollect")
                .setDomainTovideoIfAbsent()
                .add("workId",workId)
                .asBaseResponse(String.class);
    }

    /*
     * 评论作品
     */
    public static Observable<String> toComment(String workId, String content){
        // Sends the work id together with the comment text.
        return RxHttp.postForm("/interaction/toComment")
                .setDomainTovideoIfAbsent()
                .add("workId",workId)
                .add("content",content)
                .asBaseResponse(String.class);
    }

    /*
     * 转发作品接口
     */
    public static Observable<String> toForward(String workId, String content){
        // Uses the same two fields as toComment, with content carried along with the forward.
        return RxHttp.postForm("/interaction/toForward")
                .setDomainTovideoIfAbsent()
                .add("workId",workId)
                .add("content",content)
                .asBaseResponse(String.class);
    }

    /*
     * 增加作品播放量
     */
    public static Observable<String> toTotalWork(String workId, int type){
        // Unlike every other call in the document, this one subscribes on a new thread. The
        // play-count request therefore runs off the caller's thread even if the caller sets no
        // scheduler.
        return RxHttp.postForm("/works/toTotalWork")
                .subscribeOnNewThread()//调用异步线程 接口要一次返回
                .add("workId",workId)
                .add("type",type)
                .setDomainTovideoIfAbsent()
                .asBaseResponse(String.class);
    }

    /*
     * 获取短视频分区
     */
    public static Observable<List<TagBean>> getVideoTags(){
        // Sends no fields and returns the list of video tags.
        return RxHttp.postForm("/interaction/getVideoTags")
                .setDomainTovideoIfAbsent()
                .asBaseResponseList(TagBean.class);
    }

    /*
     * 上传作品
     */
    public static Observable<String> publishVideo(String videoUrl, String tags, String tagsId,
                                           String content, String goodsId,
                                           String type, String pWorkId){
        // All seven fields are strings sent as given, including type and pWorkId. The video is
        // referenced only by the videoUrl string, and no file data is sent in this request.
        return RxHttp.postForm("/interaction/publishVideo")
                .add("videoUrl",videoUrl)
                .add("tags",tags)
                .add("tagsId",tagsId)
                .add("content",content)
                .add("goodsId",goodsId)
                .add("type",type)
                .add("pWorkId",pWorkId)
                .setDomainTovideoIfAbsent()
                .asBaseResponse(String.class);
    }

    /*
     * 删除自己作品
     */
    public static Observable<String> deleteVideo(String workId){
        // Deletes the work with workId.
        return RxHttp.postForm("/mine/deleteWork")
                .add("workId",workId)
                .setDomainTovideoIfAbsent()
                .asBaseResponse(String.class);
    }

    /************************************** PopularSearchFragment **********************************************/

    /*
     * 获取热门搜索
     */
    public static Observable<VideoSearchBean> getVideoSearchesPopular(){
        // Sends no fields and returns the popular searches in one VideoSearchBean, not a list.
        return RxHttp.postForm("/search/getVideoSearchesPopular")
                .setDomainTovideoIfAbsent()
                .asBaseResponse(VideoSearchBean.class);
    }


    /************************************** PopularSearchFragment **********************************************/

    /*
     * 作品举报
     */
    public static Observable<String> toReportVideo(String workId, String reportReason,
                                            String userReportReason, String reportFileUrl){
        // Sends the chosen reason, the user's own text and a file URL string as four separate
        // fields together with the work id.
        return RxHttp.postForm("/interaction/toReportVideo")
                .add("workId",workId)
                .add("reportReason",reportReason)
                .add("userReportReason",userReportReason)
                .add("reportFileUrl",reportFileUrl)
                .setDomainTovideoIfAbsent()
                .asBaseResponse(String.class);
    }
}
