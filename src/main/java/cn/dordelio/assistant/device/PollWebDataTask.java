/*
 * Scheduled job that runs WebDataModel's all-device poll; getDataFromWebServer ignores the empty
 * argument.
 */
package cn.dordelio.assistant.device;

class PollWebDataTask implements Runnable {
    final WebDataModel owner;

    PollWebDataTask(WebDataModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getDataFromWebServer("");
    }
}
