// The quest task page: shows the task's media and the answers the user gave. The app sets the
// Quest fields (type, data, historicAnswers, photo_name, base_url...) before Quest.init runs.
var Quest = {
    historicAnswers: [],
    init: function () {
        if (Quest.photo_name && Quest.photo_name !== "null" && /\.(png|jpe?g|gif|webp)$/i.test(Quest.photo_name)) {
            $('#media').append($('<img>').attr('src', 'file://' + Quest.base_url + Quest.photo_name));
        }
        var accepted = (Quest.data && Quest.data.answers) || [];
        var list = $('<ol class="answers">');
        $.each(Quest.historicAnswers, function (i, answer) {
            var right = $.grep(accepted, function (a) { return a.trim().toLowerCase() === answer.trim().toLowerCase(); }).length > 0;
            list.append($('<li>').addClass(right ? 'right' : 'wrong').text(answer));
        });
        $('#quiz').append(list);
    }
};
