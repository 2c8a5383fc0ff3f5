// 资讯音频播放器：控制正文里的第一个 <audio>
function getAudio() {
    return document.getElementsByTagName("audio")[0];
}

function formatTime(t) {
    t = Math.floor(t || 0);
    var m = Math.floor(t / 60), s = t % 60;
    return (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
}

function playOrPaused(btn) {
    var audio = getAudio();
    if (audio.paused) {
        audio.play();
    } else {
        audio.pause();
    }
}

function skip(seconds) {
    var audio = getAudio();
    audio.currentTime = Math.max(0, Math.min(audio.duration || 0, audio.currentTime + seconds));
}

window.addEventListener("load", function () {
    var audio = getAudio();
    audio.addEventListener("loadedmetadata", function () {
        document.getElementById("totalTime").innerHTML = formatTime(audio.duration);
    });
    audio.addEventListener("timeupdate", function () {
        document.getElementById("currentTime").innerHTML = formatTime(audio.currentTime);
        document.getElementById("musicAudioProgress").style.width = (audio.currentTime / audio.duration * 100) + "%";
    });
});
