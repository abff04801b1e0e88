// Backend stand-in: file uploads (multipart field "file"), stored and served back under /files/;
// a video gets a drawn placeholder picture as its thumbnail.
package com.callenia.stubserver;

import com.google.gson.JsonObject;

final class UploadApi {

    static void register(StubServer server) {
        State state = server.state;

        server.on("upload/uploadFile", true, request -> {
            byte[] bytes = request.files.get("file");
            if (bytes == null) {
                throw new StubServer.Refusal("请选择文件");
            }
            String name = request.fileNames.get("file");
            String id = state.newId();
            String url = server.putFile("upload/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""), bytes);
            boolean video = name.matches("(?i).*\\.(mp4|mov|3gp|avi|mkv|webm)$");
            JsonObject upload = new JsonObject();
            upload.addProperty("userId", request.userId());
            upload.addProperty("url", url);
            upload.addProperty("imgUrl", video ? server.filesUrl() + "img/thumb" + id + ".png" : url);
            state.arr("uploads").add(upload);
            JsonObject file = new JsonObject();
            file.add("imgUrl", upload.get("imgUrl"));
            file.addProperty("videoUrl", video ? url : "");
            return file;
        });
    }
}
