// Backend stand-in: file uploads (multipart field "file"), stored and served back from the server's own URL.
package com.callenia.stubserver;

import com.google.gson.JsonObject;

final class UploadApi {

    static void register(StubServer server) {
        server.on("upload/uploadFile", true, request -> {
            byte[] bytes = request.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw new StubServer.Refusal("请选择文件");
            }
            String name = request.fileNames.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
            String url = server.putFile("upload/" + server.state.newId() + "-" + name, bytes);
            boolean video = name.toLowerCase().endsWith(".mp4");
            JsonObject file = new JsonObject();
            file.addProperty("imgUrl", video ? "" : url);
            file.addProperty("videoUrl", video ? url : "");
            return file;
        });
    }
}
