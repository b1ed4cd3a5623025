/*
 * Stage strip for an active order. Each constructor inflates the layout and binds five icon and
 * progress pairs, and updateStages repaints them from order.status and the order's times. Stage 1
 * is drawn done on every call; statuses 2, 3 and 4 set stages 2 to 4; stage 5 is reset last.
 * Progress fractions divide the seconds left until order.startDate, measured against the app's
 * current time, by the span from order.lastStatusChangeDate to startDate. The first argument to
 * VCircleProgressbar.setProgress takes the values 0, 1 or 2 here, and only that class gives them
 * meaning.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.AppStateBase;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.views.VCircleProgressbar;

/**
 * Row of five stage icons with circular progress. updateStages chooses the icon and progress of
 * each stage from the order's status.
 */
public final class VOrderWorkStatuses extends FrameLayout {

    // этапы заказа
    @BindView(R.id.v_order_work_stat_stage1_icon)
    ImageView vOrderWorkStatStage1Icon;
    /**
     * Each progress bar is paired with the icon of the same stage number; updateStages always sets
     * a pair together.
     */
    @BindView(R.id.v_order_work_stat_stage1_progress)
    VCircleProgressbar vOrderWorkStatStage1Progress;
    @BindView(R.id.v_order_work_stat_stage2_icon)
    ImageView vOrderWorkStatStage2Icon;
    @BindView(R.id.v_order_work_stat_stage2_progress)
    VCircleProgressbar vOrderWorkStatStage2Progress;
    @BindView(R.id.v_order_work_stat_stage3_icon)
    ImageView vOrderWorkStatStage3Icon;
    @BindView(R.id.v_order_work_stat_stage3_progress)
    VCircleProgressbar vOrderWorkStatStage3Progress;
    @BindView(R.id.v_order_work_stat_stage4_icon)
    ImageView vOrderWorkStatStage4Icon;
    @BindView(R.id.v_order_work_stat_stage4_progress)
    VCircleProgressbar vOrderWorkStatStage4Progress;
    @BindView(R.id.v_order_work_stat_stage5_icon)
    ImageView vOrderWorkStatStage5Icon;
    @BindView(R.id.v_order_work_stat_stage5_progress)
    VCircleProgressbar vOrderWorkStatStage5Progress;

    public VOrderWorkStatuses(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_statuses, this);
        ButterKnife.bind(this);
    }

    // обновление состояния заказа (иконки и прогресс)
    public void updateStages(Order order) {
        // Every time difference below subtracts this clock's getCurrentTime from startDate.
        // Statuses 2 and 3 need a non-null startDate. lastStatusChangeDate is read in status 2,
        // and in status 3 only when the start is not yet overdue; status 4 reads neither date.
        AppStateBase AppState = ServiceLocator.getAppState().settings;
        // первый этап всегда выполнен, без прогресса
        vOrderWorkStatStage1Icon.setImageResource(R.drawable.owstat_assigned_client_done);
        vOrderWorkStatStage1Progress.setProgress(0,0);
        // в зависимости от этапа
        switch (order.status) {
            // если встречаем пассажира
            case 2: {
                // текущий 2 этап, следующие 3 и 4
                // рассчитываем прогресс ожидания
                long remind_to_online = (order.startDate.getMillis() - AppState.getCurrentTime())/1000;
                // Clamped at zero, so an overdue pickup gives a fraction of 0, not a negative one.
                if (remind_to_online < 0) remind_to_online = 0;
                // время поездки
                long time_to_complet;
                // The next line divides the time remaining by this span, e.g. 300 s left of 1200 s
                // gives 0.25, which falls toward 0 as startDate nears. A zero span does not throw:
                // float division yields Infinity, or NaN when nothing remains either.
                time_to_complet = (order.startDate.getMillis() - order.lastStatusChangeDate.getMillis())/1000;
                float time_arive_prs = (float) remind_to_online / (float) time_to_complet;

                vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_current);
                vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_next);
                vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_next);

                // Stage 2 is the current stage and carries the fraction; stages 3 and 4 get first
                // argument 1 with zero progress.
                vOrderWorkStatStage2Progress.setProgress(1, time_arive_prs);
                vOrderWorkStatStage3Progress.setProgress(1, 0);
                vOrderWorkStatStage4Progress.setProgress(1, 0);
                break;
            }
            // если уже на заказе
            case 3:
                // выставляем активные 3 и рабочий 4 этапы, выполненные 2 и предстоящий 5
                // рассчитываем прогресс ожидания
                long remind_to_pause = (order.startDate.getMillis() - AppState.getCurrentTime())/1000;
                // Overdue: the overrun is divided by 600 seconds and clamped at -1, e.g. 300 s
                // late gives -0.5 and 900 s late gives -1. Only the sign is used below, so the
                // magnitude does not reach the progress bar.
                float time_pause_prs;
                if(remind_to_pause < 0) {
                    float booked_time_prs = (float) remind_to_pause / 600.0f;
                    time_pause_prs = (booked_time_prs < -1.0f ? -1.0f : booked_time_prs );
                } else {
                    // время поездки
                    long time_to_complet = (order.startDate.getMillis() - order.lastStatusChangeDate.getMillis())/1000;
                    time_pause_prs = (float) remind_to_pause / (float) time_to_complet;
                }

                // Stage 3's icon is left to the sign test below, so both of its outcomes set an
                // icon.
                vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_done);
                vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_next);

                vOrderWorkStatStage2Progress.setProgress(0, 0);
                // в зависимости от времени знак будет отрицательный или положительный
                if (time_pause_prs > 0 ) {
                    vOrderWorkStatStage3Progress.setProgress(1, time_pause_prs);
                    vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_current);
                } else {
                    // Zero or negative means the start time has been reached or passed: the
                    // warning icon, and the progress with first argument 2 at 1.
                    vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_warning);
                    vOrderWorkStatStage3Progress.setProgress(2, 1);
                }
                vOrderWorkStatStage4Progress.setProgress(1, 0);
                break;
            // если клиент "на борту"
            case 4:
                // выставляем активный 4, рабочий 4 этапы, выполненные 2 и 3 и предстоящий 5
                vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_done);
                vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_done);
                vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_current);

                vOrderWorkStatStage2Progress.setProgress(0, 0);
                vOrderWorkStatStage3Progress.setProgress(0, 0);
                // Stage 4 is current and drawn full. This case has no break, but it is the last
                // one, so control simply leaves the switch.
                vOrderWorkStatStage4Progress.setProgress(1, 1);
        }

        // Stage 5 is reset for every status. Values the switch does not handle leave stages 2
        // to 4 as they were.
        vOrderWorkStatStage5Icon.setImageResource(R.drawable.owstat_check_next);
        vOrderWorkStatStage5Progress.setProgress(1, 0);

    }

}
