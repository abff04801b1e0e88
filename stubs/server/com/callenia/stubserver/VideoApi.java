// Backend stand-in: the video domain's feed and interaction endpoints (works, likes, comments,
// forwards, reports, collections, deleting one's own work, popular searches, tags, publishing).
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class VideoApi {

    static void register(StubServer server) {
        State state = server.state;

        server.on("works/getWorks", true, request -> {
            String keyword = request.param("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : state.arr("works")) {
                JsonObject work = e.getAsJsonObject();
                String name = state.need("users", "id", work.get("userId").getAsString()).get("name").getAsString();
                if (work.get("content").getAsString().contains(keyword) || name.contains(keyword)) {
                    found.add(work);
                }
            }
            found.sort(State.NEWEST);
            JsonArray all = new JsonArray();
            for (JsonObject work : found) {
                all.add(bean(state, work, request.userId()));
            }
            return State.page(all, request.intParam("page", 1), request.intParam("limit", 10));
        });

        server.on("works/toTotalWork", true, request -> {
            JsonObject work = state.need("works", "id", request.param("workId"));
            work.addProperty("viewNum", work.has("viewNum") ? work.get("viewNum").getAsInt() + 1 : 1);
            return "上报成功";
        });

        server.on("interaction/toLiked", true, request -> {
            JsonObject work = state.need("works", "id", request.param("workId"));
            boolean liked = toggle(work.getAsJsonArray("likedBy"), request.userId());
            work.addProperty("likeNum", work.get("likeNum").getAsInt() + (liked ? 1 : -1));
            return liked ? "点赞成功" : "取消点赞";
        });

        server.on("interaction/toCollect", true, request -> {
            JsonObject work = state.need("works", "id", request.param("workId"));
            return toggle(work.getAsJsonArray("collectedBy"), request.userId()) ? "收藏成功" : "取消收藏";
        });

        server.on("interaction/getCommentByWorksId", true, request -> {
            JsonArray comments = new JsonArray();
            for (JsonElement e : state.need("works", "id", request.param("workId")).getAsJsonArray("comments")) {
                JsonObject user = state.need("users", "id", e.getAsJsonObject().get("userId").getAsString());
                JsonObject comment = new JsonObject();
                comment.add("avatar", user.get("avatar"));
                comment.add("userName", user.get("name"));
                comment.add("content", e.getAsJsonObject().get("content"));
                comments.add(comment);
            }
            return State.page(comments, request.intParam("page", 1), request.intParam("limit", 10));
        });

        server.on("interaction/toComment", true, request -> {
            JsonObject work = state.need("works", "id", request.param("workId"));
            String content = request.param("content").trim();
            if (content.isEmpty()) {
                throw new StubServer.Refusal("请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", request.userId());
            comment.addProperty("content", content);
            comment.addProperty("createTime", State.time(System.currentTimeMillis()));
            JsonArray comments = new JsonArray();
            comments.add(comment);
            comments.addAll(work.getAsJsonArray("comments"));
            work.add("comments", comments);
            return "评论成功";
        });

        server.on("interaction/toForward", true, request -> {
            JsonObject work = state.need("works", "id", request.param("workId"));
            JsonObject forward = new JsonObject();
            forward.addProperty("workId", work.get("id").getAsString());
            forward.addProperty("userId", request.userId());
            forward.addProperty("content", request.param("content"));
            forward.addProperty("createTime", State.time(System.currentTimeMillis()));
            state.arr("forwards").add(forward);
            work.addProperty("forwardNum", work.get("forwardNum").getAsInt() + 1);
            return "转发成功";
        });

        server.on("interaction/toReportVideo", true, request -> {
            state.need("works", "id", request.param("workId"));
            JsonObject report = new JsonObject();
            for (String key : new String[]{"workId", "reportReason", "userReportReason", "reportFileUrl"}) {
                report.addProperty(key, request.param(key));
            }
            report.addProperty("userId", request.userId());
            state.arr("reports").add(report);
            return "举报成功";
        });

        server.on("search/getVideoSearchesPopular", true, request -> {
            JsonObject popular = new JsonObject();
            popular.add("list", mostFirst(state.arr("videoSearches"), "count"));
            return popular;
        });

        server.on("interaction/getVideoTags", true, request -> mostFirst(state.arr("videoTags"), "uses"));

        server.on("interaction/publishVideo", true, request -> {
            JsonObject upload = state.find("uploads", "url", request.param("videoUrl"));
            if (upload == null || !upload.get("userId").getAsString().equals(request.userId())) {
                throw new StubServer.Refusal("请先上传视频");
            }
            JsonArray goodsIds = new JsonArray();
            if (!request.param("goodsId").isEmpty()) {
                goodsIds.add(state.need("goods", "id", request.param("goodsId")).get("id"));
            }
            JsonObject tag = state.find("videoTags", "id", request.param("tagsId"));
            if (tag != null) {
                tag.addProperty("uses", tag.get("uses").getAsInt() + 1);
            }
            JsonObject work = new JsonObject();
            work.addProperty("id", state.newId());
            work.addProperty("userId", request.userId());
            work.addProperty("content", request.param("content"));
            work.add("videoUrl", upload.get("url"));
            work.add("thumbnailUrl", upload.get("imgUrl"));
            work.addProperty("tagsId", request.param("tagsId"));
            work.addProperty("tags", request.param("tags"));
            work.addProperty("type", request.param("type"));
            work.addProperty("pWorkId", request.param("pWorkId"));
            work.addProperty("likeNum", 0);
            work.add("likedBy", new JsonArray());
            work.add("collectedBy", new JsonArray());
            work.addProperty("forwardNum", 0);
            work.add("goodsIds", goodsIds);
            work.addProperty("isCashBack", 0);
            work.addProperty("isKDJ", 0);
            work.addProperty("site", state.find("shops", "userId", request.userId()) == null ? 1 : 0);
            work.addProperty("createTime", State.time(System.currentTimeMillis()));
            work.add("comments", new JsonArray());
            state.arr("works").add(work);
            return "发布成功";
        });

        server.on("mine/deleteWork", true, request -> {
            JsonObject work = state.need("works", "id", request.param("workId"));
            if (!work.get("userId").getAsString().equals(request.userId())) {
                throw new StubServer.Refusal("只能删除自己的作品");
            }
            state.arr("works").remove(work);
            return "删除成功";
        });
    }

    /** The items sorted by the number field, largest first. */
    private static JsonArray mostFirst(JsonArray items, String field) {
        List<JsonElement> sorted = new ArrayList<>();
        items.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get(field).getAsInt() - a.getAsJsonObject().get(field).getAsInt());
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** Adds the user to the list, or takes them out when already there; true when added. */
    private static boolean toggle(JsonArray users, String userId) {
        JsonPrimitive id = new JsonPrimitive(userId);
        if (users.contains(id)) {
            users.remove(id);
            return false;
        }
        users.add(id);
        return true;
    }

    /** A work as the app's TikTokBean, seen by the user viewerId (null when logged out). */
    static JsonObject bean(State state, JsonObject work, String viewerId) throws StubServer.Refusal {
        String userId = work.get("userId").getAsString();
        JsonObject user = state.need("users", "id", userId);
        JsonObject shop = state.find("shops", "userId", userId);
        JsonPrimitive viewer = viewerId == null ? null : new JsonPrimitive(viewerId);
        JsonObject bean = new JsonObject();
        bean.add("id", work.get("id"));
        bean.addProperty("userId", userId);
        bean.add("userName", user.get("name"));
        bean.add("userPhoto", user.get("avatar"));
        bean.addProperty("userType", shop == null ? 1 : 2);
        bean.addProperty("shopId", shop == null ? "" : shop.get("id").getAsString());
        bean.add("thumbnailUrl", work.get("thumbnailUrl"));
        bean.add("videoUrls", work.get("videoUrl"));
        bean.add("worksContent", work.get("content"));
        bean.add("content", work.get("content"));
        for (String key : new String[]{"site", "isKDJ", "isCashBack", "likeNum"}) {
            bean.add(key, work.get(key));
        }
        bean.addProperty("isLike", viewer != null && work.getAsJsonArray("likedBy").contains(viewer) ? 1 : 0);
        bean.addProperty("isCollect", viewer != null && work.getAsJsonArray("collectedBy").contains(viewer) ? 1 : 0);
        JsonArray comments = new JsonArray();
        for (JsonElement e : work.getAsJsonArray("comments")) {
            JsonObject comment = new JsonObject();
            comment.add("avatar", state.need("users", "id", e.getAsJsonObject().get("userId").getAsString()).get("avatar"));
            comment.add("content", e.getAsJsonObject().get("content"));
            comments.add(comment);
        }
        bean.addProperty("commentsNum", comments.size());
        bean.add("comments", comments);
        JsonArray goods = new JsonArray();
        for (JsonElement id : work.getAsJsonArray("goodsIds")) {
            JsonObject g = state.need("goods", "id", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("goodsId", g.get("id"));
            item.add("goodsName", g.get("name"));
            item.add("goodsImg", g.getAsJsonArray("images").get(0));
            item.add("price", g.get("price"));
            item.add("salesVolume", g.get("sales"));
            goods.add(item);
        }
        bean.add("goodsAttrs", goods);
        return bean;
    }
}
