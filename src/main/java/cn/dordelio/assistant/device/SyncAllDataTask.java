/*
 * Scheduled job that runs WebDataModel's poll for the current device, sending its video state.
 */
package cn.dordelio.assistant.device;

class SyncAllDataTask implements Runnable {
    final WebDataModel owner;

    SyncAllDataTask(WebDataModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getAllDataFromWebServer();
    }
}
