// Backend stand-in: file upload (multipart field "file"), stored and served back under /files/.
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
            JsonObject file = new JsonObject();
            file.addProperty("imgUrl", server.putFile("upload/" + server.state.newId() + "-" + name, bytes));
            return file;
        });
    }
}
